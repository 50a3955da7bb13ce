/*
 * Base for the app's screens. onCreate adds the screen to a shared static list, inflates
 * getContentViewId, binds views with ButterKnife and only then calls initView, so subclasses can
 * already use bound fields there. A progress dialog is built on first use. onDestroy dismisses it,
 * drops the screen from the list and unbinds, so clearAll only reaches screens that have not been
 * destroyed.
 */
package com.talrovan.toilet.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

/**
 * Sets the layout from getContentViewId, binds its views and then calls initView. Keeps every
 * open screen so that clearAll can close them all.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Static, so it is shared by every screen: each adds itself in onCreate and removes itself in
     * onDestroy.
     */
    private static final List<Activity> sActivities = new ArrayList<>();

    private Unbinder mUnbind;
    private ProgressDialog mProgressDialog;

    public abstract int getContentViewId();

    protected abstract void initView(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sActivities.add(this);
        setContentView(getContentViewId());
        mUnbind = ButterKnife.bind(this);
        initView(savedInstanceState);
    }

    public void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setCancelable(true);
            mProgressDialog.setCanceledOnTouchOutside(true);
            mProgressDialog.setMessage("正在加载，请稍后..");
        }
        // Skips the call when the dialog is already up or the screen is finishing, since showing a
        // dialog on a finishing activity can fail with a window error.
        if (!mProgressDialog.isShowing() && !isFinishing()) {
            mProgressDialog.show();
        }
    }

    public void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing())
            mProgressDialog.dismiss();
    }

    /**
     * Finishes every open screen, which exits the app.
     */
    public void clearAll() {
        // Loops over a copy, so removals from sActivities in onDestroy never change the list being
        // iterated.
        for (Activity activity : new ArrayList<>(sActivities)) {
            activity.finish();
        }
    }

    @Override
    protected void onDestroy() {
        hideProgressDialog();
        sActivities.remove(this);
        if (mUnbind != null) mUnbind.unbind();
        super.onDestroy();
    }
}
