/*
 * Connects ToiletDetailActivity to its layout. The constructor finds thirteen views that are
 * fields only and nine clickable views by id. Four of the clickable views (action, girl, boy,
 * introduce) are also stored as fields. Every click goes to the single onClick, which gets the
 * clicked view and has to tell the nine apart itself. unbind clears all seventeen fields and
 * removes the nine listeners once; a second call throws.
 */
package com.talrovan.toilet.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovan.toilet.R;
import com.talrovan.toilet.ui.widget.LoadListView;
import com.talrovan.toilet.ui.widget.RatingBarView;

/**
 * Binds the detail, seat and evaluation views and routes their clicks to ToiletDetailActivity.onClick.
 */
public class ToiletDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is how a second unbind is detected.
   */
  private ToiletDetailActivity target;

  /**
   * Each clickable view is kept so unbind can remove its listener, even when it is not an activity
   * field.
   */
  private View ivBackView;

  private View tvActionView;

  private View tvEditEvaluationView;

  private View llGoView;

  private View llEvaluationView;

  private View llRepairView;

  private View tvGirlView;

  private View tvBoyView;

  private View tvCheckIntroduceView;

  @UiThread
  public ToiletDetailActivity_ViewBinding(ToiletDetailActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole screen.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToiletDetailActivity_ViewBinding(final ToiletDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted field name when the id is missing or the view has another
    // type, so a layout mismatch fails at bind time, not on first use.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    // LoadListView and RatingBarView are the app's own widgets, checked by type the same way as
    // platform views.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", LoadListView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
    target.rbvScore = Utils.findRequiredViewAsType(source, R.id.rbv_score, "field 'rbvScore'", RatingBarView.class);
    target.tvEvaluationNum = Utils.findRequiredViewAsType(source, R.id.tv_evaluation_num, "field 'tvEvaluationNum'", TextView.class);
    target.gvPit = Utils.findRequiredViewAsType(source, R.id.gv_pit, "field 'gvPit'", GridView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvUseful = Utils.findRequiredViewAsType(source, R.id.tv_useful, "field 'tvUseful'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvEvaluateEmpty = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_empty, "field 'tvEvaluateEmpty'", TextView.class);
    target.llEvaluate = Utils.findRequiredViewAsType(source, R.id.ll_evaluate, "field 'llEvaluate'", LinearLayout.class);
    // Clickable only: no activity field is set, and the view is kept in ivBackView for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    // The debouncing listener ignores a click that follows another too quickly, so a double tap
    // runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // One findRequiredView serves both the field cast and the listener.
    view = Utils.findRequiredView(source, R.id.tv_action, "field 'mTvAction' and method 'onClick'");
    target.mTvAction = Utils.castView(view, R.id.tv_action, "field 'mTvAction'", TextView.class);
    tvActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This and the next three clickable views have no activity field; onClick receives the clicked
    // view as p0 to tell them apart.
    view = Utils.findRequiredView(source, R.id.tv_edit_evaluation, "method 'onClick'");
    tvEditEvaluationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_go, "method 'onClick'");
    llGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_evaluation, "method 'onClick'");
    llEvaluationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_repair, "method 'onClick'");
    llRepairView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A field and a click target at once: found once, cast once, and kept in tvGirlView for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_girl, "field 'tvGirl' and method 'onClick'");
    target.tvGirl = Utils.castView(view, R.id.tv_girl, "field 'tvGirl'", TextView.class);
    tvGirlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same pattern as tv_girl: the field tvBoy and the listener share one lookup.
    view = Utils.findRequiredView(source, R.id.tv_boy, "field 'tvBoy' and method 'onClick'");
    target.tvBoy = Utils.castView(view, R.id.tv_boy, "field 'tvBoy'", TextView.class);
    tvBoyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same pattern again: tvCheckIntroduce is both a field and a click target.
    view = Utils.findRequiredView(source, R.id.tv_check_introduce, "field 'tvCheckIntroduce' and method 'onClick'");
    target.tvCheckIntroduce = Utils.castView(view, R.id.tv_check_introduce, "field 'tvCheckIntroduce'", TextView.class);
    tvCheckIntroduceView = view;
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
    ToiletDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the check above rather than touching
    // views already set to null.
    this.target = null;

    // Setting every bound field to null lets the views be collected even if the activity object
    // stays reachable.
    target.mTvAction = null;
    target.mTvTitle = null;
    target.mRefreshLayout = null;
    target.mListView = null;
    target.tvName = null;
    target.tvAddr = null;
    target.rbvScore = null;
    target.tvEvaluationNum = null;
    target.tvGirl = null;
    target.tvBoy = null;
    target.gvPit = null;
    target.tvNumber = null;
    target.tvUseful = null;
    target.tvDistance = null;
    target.tvCheckIntroduce = null;
    target.tvEvaluateEmpty = null;
    target.llEvaluate = null;

    // Each anonymous listener holds the activity, so removing them stops views that outlive it
    // from keeping it.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvActionView.setOnClickListener(null);
    tvActionView = null;
    tvEditEvaluationView.setOnClickListener(null);
    tvEditEvaluationView = null;
    llGoView.setOnClickListener(null);
    llGoView = null;
    llEvaluationView.setOnClickListener(null);
    llEvaluationView = null;
    llRepairView.setOnClickListener(null);
    llRepairView = null;
    tvGirlView.setOnClickListener(null);
    tvGirlView = null;
    tvBoyView.setOnClickListener(null);
    tvBoyView = null;
    tvCheckIntroduceView.setOnClickListener(null);
    tvCheckIntroduceView = null;
  }
}
