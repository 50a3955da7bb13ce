/*
 * Connects MainActivity's annotated fields and its click handler to the views found under a source
 * view, which by default is the window's decor view. The constructor looks up each required view
 * by id and casts the ones that back fields to their declared types. It also attaches a
 * DebouncingOnClickListener that forwards to MainActivity.onClick on nine views. References to
 * those nine views are kept so that unbind can detach the listeners. unbind then clears the
 * target's view fields, and it can run only once.
 */
package com.talrovan.toilet.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovan.toilet.R;
import com.talrovan.toilet.ui.widget.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and treats a null value as already unbound.
   */
  private MainActivity target;

  /**
   * Each clickable view is kept in its own field only so that unbind can remove its listener.
   */
  private View menuUserHeaderView2131230915;

  private View ivPortraitView2131230866;

  private View btnLoginOutView2131230767;

  private View menuUserEditView2131230914;

  private View menuSystemNewsView2131230913;

  private View menuIntroduceView2131230909;

  private View menuPasswordView2131230911;

  private View menuServiceView2131230912;

  private View menuCheckView2131230908;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the whole window decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType fail with the given description when the id is
    // missing or the view has the wrong type, instead of leaving the field null.
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'mDrawerLayout'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.menu_user_header, "field 'mUserHeader' and method 'onClick'");
    target.mUserHeader = Utils.castView(view, R.id.menu_user_header, "field 'mUserHeader'", ImageView.class);
    menuUserHeaderView2131230915 = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread re-enables it
    // after the previous click, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Name, tab layout and pager are bound as fields only and get no click listener.
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.menu_user_name, "field 'mUserName'", TextView.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", TabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_portrait, "field 'mIvPortrait' and method 'onClick'");
    target.mIvPortrait = Utils.castView(view, R.id.iv_portrait, "field 'mIvPortrait'", ImageView.class);
    ivPortraitView2131230866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_out, "field 'mBtnLoginOut' and method 'onClick'");
    target.mBtnLoginOut = Utils.castView(view, R.id.btn_login_out, "field 'mBtnLoginOut'", Button.class);
    btnLoginOutView2131230767 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These menu entries have no field in MainActivity; only their click listener is attached.
    view = Utils.findRequiredView(source, R.id.menu_user_edit, "method 'onClick'");
    menuUserEditView2131230914 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_system_news, "method 'onClick'");
    menuSystemNewsView2131230913 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_introduce, "method 'onClick'");
    menuIntroduceView2131230909 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_password, "method 'onClick'");
    menuPasswordView2131230911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_service, "method 'onClick'");
    menuServiceView2131230912 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_check, "method 'onClick'");
    menuCheckView2131230908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the activity from holding the views after unbinding.
    target.mDrawerLayout = null;
    target.mUserHeader = null;
    target.mUserName = null;
    target.mTab = null;
    target.mVp = null;
    target.mIvPortrait = null;
    target.mBtnLoginOut = null;

    // Each listener is removed before its reference is dropped, since the anonymous listeners hold
    // the target activity.
    menuUserHeaderView2131230915.setOnClickListener(null);
    menuUserHeaderView2131230915 = null;
    ivPortraitView2131230866.setOnClickListener(null);
    ivPortraitView2131230866 = null;
    btnLoginOutView2131230767.setOnClickListener(null);
    btnLoginOutView2131230767 = null;
    menuUserEditView2131230914.setOnClickListener(null);
    menuUserEditView2131230914 = null;
    menuSystemNewsView2131230913.setOnClickListener(null);
    menuSystemNewsView2131230913 = null;
    menuIntroduceView2131230909.setOnClickListener(null);
    menuIntroduceView2131230909 = null;
    menuPasswordView2131230911.setOnClickListener(null);
    menuPasswordView2131230911 = null;
    menuServiceView2131230912.setOnClickListener(null);
    menuServiceView2131230912 = null;
    menuCheckView2131230908.setOnClickListener(null);
    menuCheckView2131230908 = null;
  }
}
