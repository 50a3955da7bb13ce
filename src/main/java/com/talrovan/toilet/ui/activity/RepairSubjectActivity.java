/*
 * Subject picker. initView shows the progress dialog and asks SubjectPresenter for the subjects;
 * the answer comes back through onSubjectSuccess or onSubjectFailure, and both hide the dialog. On
 * success the subject values fill a plain list, and a tap returns the tapped text with RESULT_OK
 * and closes the screen. onDestroy calls the presenter before the base class tears down.
 */
package com.talrovan.toilet.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.talrovan.toilet.R;
import com.talrovan.toilet.base.BaseActivity;
import com.talrovan.toilet.bean.SubJect;
import com.talrovan.toilet.presenter.SubjectPresenter;
import com.talrovan.toilet.util.ToastUtil;
import com.talrovan.toilet.view.SubjectView;

import java.util.List;

/**
 * 报修科目: lists the server's subjects; the chosen one goes back under "data" (request 1002).
 */
public class RepairSubjectActivity extends BaseActivity implements SubjectView {
    private ListView mListView;
    private SubjectPresenter mPresenter;

    /**
     * Started through the fragment, so the result goes to that fragment's onActivityResult with
     * request code 1002; the type argument is not passed on.
     */
    public static void startActivity(String type, Fragment fragment) {
        Intent intent = new Intent(fragment.getActivity(), RepairSubjectActivity.class);
        fragment.startActivityForResult(intent, 1002);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_repair_subject;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText("报修科目");
        findViewById(R.id.tv_action).setVisibility(android.view.View.INVISIBLE);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        mListView = (ListView) findViewById(R.id.list_view);
        mPresenter = new SubjectPresenter(this);
        showProgressDialog();
        mPresenter.subjects();
    }

    @Override
    public void onSubjectSuccess(List<SubJect.NumberDataBean> list) {
        hideProgressDialog();
        // Each row is item_select_list, with the subject's text set in its tv_title view.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.item_select_list, R.id.tv_title);
        for (SubJect.NumberDataBean subject : list) adapter.add(subject.getValue());
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            // Returns the tapped row's text. Leaving with back instead returns RESULT_CANCELED
            // with no data.
            setResult(Activity.RESULT_OK, new Intent().putExtra("data", adapter.getItem(position)));
            finish();
        });
    }

    @Override
    public void onSubjectFailure(int code, String msg) {
        hideProgressDialog();
        ToastUtil.showShortToast(msg);
    }

    @Override
    protected void onDestroy() {
        // Called before super.onDestroy, which dismisses the dialog and unbinds the views.
        mPresenter.onDestroy();
        super.onDestroy();
    }
}
