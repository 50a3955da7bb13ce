/*
 * Shows a toilet's stalls in two tabs, female first and male second, each a fragment built with
 * the id from the intent. Each tab title is an icon followed by text. The refresh action posts a
 * plain string on the default EventBus for subscribers, naming the visible tab: "pit_male" for
 * position 1, otherwise "pit_female".
 */
package com.talrovan.toilet.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrovan.toilet.R;
import com.talrovan.toilet.base.BaseActivity;
import com.talrovan.toilet.bean.ToiletDetail;
import com.talrovan.toilet.ui.adapter.PagerFragmentAdapter;
import com.talrovan.toilet.ui.fragment.PitDisplayFemaleFragment;
import com.talrovan.toilet.ui.fragment.PitDisplaymaleFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @Describe:坑位展示
 */

public class PitDisplayActivity extends BaseActivity {
    @BindView(R.id.tab)
    TabLayout mTab;
    @BindView(R.id.vp)
    ViewPager mVp;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_action)
    TextView mTvAction;
    private List<Fragment> mFragments = new ArrayList<>();
    private PagerFragmentAdapter pagerAdapter;
    private ToiletDetail.NumberDataBean mToilet;
    /**
     * Read from the "id" extra with a default of 0, so a start without it passes 0 to both
     * fragments.
     */
    private long mId;

    public static void startActivity(Activity activity, long id) {
        Intent intent = new Intent(activity, PitDisplayActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_pit_display;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (getIntent() != null)
            mId = getIntent().getLongExtra("id", 0);
        mTvTitle.setText("坑位展示");
        mTvAction.setText("刷新");
        // The order of the adds fixes the positions: 0 is female and 1 is male. getPageTitle and
        // the refresh check both rely on this order.
        mFragments.add(PitDisplayFemaleFragment.newInstance(mId));
        mFragments.add(PitDisplaymaleFragment.newInstance(mId));
        pagerAdapter = new PagerFragmentAdapter(getSupportFragmentManager(), mFragments) {
            @Override
            @SuppressLint("NewApi")
            public CharSequence getPageTitle(int position) {
                Drawable drawable = null;
                String title = null;
                switch (position) {
                    case 0:
                        drawable = ContextCompat.getDrawable(getApplication(), R.mipmap.ic_female_light);
                        title = "女厕所";
                        break;
                    case 1:
                        drawable = ContextCompat.getDrawable(getApplication(), R.mipmap.ic_male_light);
                        title = "男厕所";
                        break;
                }
                // A drawable with empty bounds draws nothing, so the icon is sized to its own
                // intrinsic width and height.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                // The image span covers only index 0 and replaces the first space with the icon.
                // The second space separates the icon from the text, giving for example icon,
                // space, "女厕所".
                SpannableString spannableString = new SpannableString("  " + title);
                ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
                spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                return spannableString;
            }
        };
        mVp.setAdapter(pagerAdapter);
        // With only two pages, a limit of 1 keeps both fragments alive while switching tabs.
        mVp.setOffscreenPageLimit(1);
        mVp.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTab));
        mTab.setupWithViewPager(mVp);
    }

    @OnClick({R.id.iv_back, R.id.tv_action})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_action:
                // Position 1 posts "pit_male". Any other position, in practice 0, posts
                // "pit_female".
                if (mVp.getCurrentItem() == 1)
                    EventBus.getDefault().post("pit_male");
                else
                    EventBus.getDefault().post("pit_female");
                break;
        }
    }
}
