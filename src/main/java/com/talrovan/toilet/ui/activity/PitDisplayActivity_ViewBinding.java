/*
 * Connects PitDisplayActivity to its layout. The constructor finds the tab bar, pager, title and
 * action views by id, assigns them to the activity's fields, and sends back and action clicks to
 * the activity's onClick. unbind undoes this once by clearing the fields and listeners; a second
 * call throws.
 */
package com.talrovan.toilet.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovan.toilet.R;

/**
 * Binds the tabs, pager and title bar and routes back and refresh to PitDisplayActivity.onClick.
 */
public class PitDisplayActivity_ViewBinding implements Unbinder {
  private PitDisplayActivity target;

  private View ivBackView;

  private View tvActionView;

  @UiThread
  public PitDisplayActivity_ViewBinding(PitDisplayActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole screen.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PitDisplayActivity_ViewBinding(final PitDisplayActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted field name when the id is missing or the view is of another type, so
    // a layout mismatch shows up at bind time.
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", TabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a double tap
    // runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // One lookup serves both the mTvAction field and the click listener.
    view = Utils.findRequiredView(source, R.id.tv_action, "field 'mTvAction' and method 'onClick'");
    target.mTvAction = Utils.castView(view, R.id.tv_action, "field 'mTvAction'", TextView.class);
    tvActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PitDisplayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail at the check above instead of touching
    // views already set to null.
    this.target = null;

    target.mTab = null;
    target.mVp = null;
    target.mTvTitle = null;
    target.mTvAction = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so views that
    // outlive it do not keep it.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvActionView.setOnClickListener(null);
    tvActionView = null;
  }
}
