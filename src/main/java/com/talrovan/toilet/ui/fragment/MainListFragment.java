/*
 * Holds two toilet lists as child fragments in list_content and switches between them from two tab
 * TextViews, whose selected state marks the active one. initView creates both fragments once and
 * shows the intelligence list first. Each click hides the other fragment and then shows the chosen
 * one, or adds it if it was never added. Fragments are hidden, not removed, so each list keeps its
 * state while away.
 */
package com.talrovan.toilet.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrovan.toilet.R;
import com.talrovan.toilet.base.BaseFragment;

public class MainListFragment extends BaseFragment {
    @BindView(R.id.tv_intelligent)
    TextView tvIntelligent;
    @BindView(R.id.tv_general)
    TextView tvGeneral;

    private Fragment mIntelligenceFragment;
    private Fragment mGeneralFragment;
    @Override
    public void initView(Bundle savedInstanceState) {
        tvIntelligent.setSelected(true);
        tvGeneral.setSelected(false);
        mIntelligenceFragment = IntelligenceListFragment.newInstance();
        mGeneralFragment = GeneralListFragment.newInstance();
        // replace puts the intelligence list in the container at start. commitAllowingStateLoss
        // lets this go through even after state is saved, at the risk of losing the change on
        // restore.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.list_content, mIntelligenceFragment)
                .commitAllowingStateLoss();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_main_list;
    }

    @OnClick({R.id.tv_intelligent, R.id.tv_general})
    public void onClick(View view) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        switch (view.getId()) {
            case R.id.tv_intelligent:
                tvIntelligent.setSelected(true);
                tvGeneral.setSelected(false);

                // For example, the first tap on the general tab hides the intelligence fragment
                // and adds the general one. Tapping back shows the still-added intelligence
                // fragment.
                if (mGeneralFragment.isAdded()) {
                    transaction.hide(mGeneralFragment);
                }
                if (mIntelligenceFragment.isAdded()) {
                    transaction.show(mIntelligenceFragment).commit();
                } else {
                    transaction.add(R.id.list_content, mIntelligenceFragment).commit();
                }
                break;
            case R.id.tv_general:
                tvIntelligent.setSelected(false);
                tvGeneral.setSelected(true);

                if (mIntelligenceFragment.isAdded()) {
                    transaction.hide(mIntelligenceFragment);
                }
                if (mGeneralFragment.isAdded()) {
                    transaction.show(mGeneralFragment).commit();
                } else {
                    transaction.add(R.id.list_content, mGeneralFragment).commit();
                }
                break;
        }
    }
}
