/*
 * Wires MainMapFragment's views. The constructor looks up each view by id under the given source,
 * stores it into the fragment's fields, and routes taps on twelve controls to the single
 * target.onClick, passing the tapped view. Lookups fail fast when an id is absent or of the wrong
 * type. unbind nulls the fragment fields, detaches the click listeners and drops its own
 * references, and it may be called only once for each binding.
 */
package com.talrovan.toilet.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovan.toilet.R;
import com.talrovan.toilet.ui.widget.RatingBarView;
import com.yinglan.scrolllayout.ScrollLayout;
import com.yinglan.scrolllayout.content.ContentScrollView;

/**
 * Binds the map panels and controls and routes their clicks to MainMapFragment.onClick.
 */
public class MainMapFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind so the fragment's fields can be cleared. It is null afterwards, which is how
   * a second unbind is detected.
   */
  private MainMapFragment target;

  /**
   * Each of these View fields keeps a clicked control only so unbind can remove its listener. Most
   * of these controls have no field in the fragment to reach them through.
   */
  private View naviBtnView;

  private View tvEvaluationView;

  private View tvEditEvaluationView;

  private View tvBoyView;

  private View tvGirlView;

  private View tvPitView;

  private View tvRepairView;

  private View to3DMapView;

  private View toEnlargeView;

  private View toNarrowView;

  private View toPositionView;

  private View generalNaviView;

  @UiThread
  public MainMapFragment_ViewBinding(final MainMapFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view is not
    // of the given class. The quoted text names the field in that message.
    target.mScrollContent = Utils.findRequiredViewAsType(source, R.id.content_scroll_layout, "field 'mScrollContent'", ContentScrollView.class);
    target.mScrollLayout = Utils.findRequiredViewAsType(source, R.id.scroll_down_layout, "field 'mScrollLayout'", ScrollLayout.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", ViewGroup.class);
    target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottomSheet'", View.class);
    target.intelligentlLayout = Utils.findRequiredViewAsType(source, R.id.intelligent_layout, "field 'intelligentlLayout'", ViewGroup.class);
    target.mDefaultLayout = Utils.findRequiredViewAsType(source, R.id.ll_default_layout, "field 'mDefaultLayout'", LinearLayout.class);
    target.mFemaleTotalSeat = Utils.findRequiredViewAsType(source, R.id.tv_female, "field 'mFemaleTotalSeat'", TextView.class);
    target.mDisabledTotalSeat = Utils.findRequiredViewAsType(source, R.id.tv_disabled, "field 'mDisabledTotalSeat'", TextView.class);
    target.mMaleTotalSeat = Utils.findRequiredViewAsType(source, R.id.tv_male, "field 'mMaleTotalSeat'", TextView.class);
    target.mTotalNumB = Utils.findRequiredViewAsType(source, R.id.total_number, "field 'mTotalNumB'", TextView.class);
    target.mTotalUseful = Utils.findRequiredViewAsType(source, R.id.total_useful, "field 'mTotalUseful'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvUseful = Utils.findRequiredViewAsType(source, R.id.tv_useful, "field 'tvUseful'", TextView.class);
    target.tvEvaluateEmpty = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_empty, "field 'tvEvaluateEmpty'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
    target.gvPit = Utils.findRequiredViewAsType(source, R.id.gv_pit, "field 'gvPit'", GridView.class);
    target.llEvaluate = Utils.findRequiredViewAsType(source, R.id.ll_evaluate, "field 'llEvaluate'", LinearLayout.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'mAddress'", TextView.class);
    target.mRatingView = Utils.findRequiredViewAsType(source, R.id.rbv_pe_grade, "field 'mRatingView'", RatingBarView.class);
    target.mGeneralName = Utils.findRequiredViewAsType(source, R.id.general_name, "field 'mGeneralName'", TextView.class);
    target.mGeneralDist = Utils.findRequiredViewAsType(source, R.id.general_distance, "field 'mGeneralDist'", TextView.class);
    target.mGeneralAddr = Utils.findRequiredViewAsType(source, R.id.general_address, "field 'mGeneralAddr'", TextView.class);
    target.rbvScore = Utils.findRequiredViewAsType(source, R.id.rbv_score, "field 'rbvScore'", RatingBarView.class);
    target.tvEvaluationNum = Utils.findRequiredViewAsType(source, R.id.tv_evaluation_num, "field 'tvEvaluationNum'", TextView.class);
    target.showGeneral = Utils.findRequiredViewAsType(source, R.id.showGeneral, "field 'showGeneral'", TextView.class);
    target.showIntelligent = Utils.findRequiredViewAsType(source, R.id.showIntelligent, "field 'showIntelligent'", TextView.class);
    // Controls used only for clicks are fetched with findRequiredView, which checks that they
    // exist but not their type, since only setOnClickListener is called on them.
    view = Utils.findRequiredView(source, R.id.naviBtn, "method 'onClick'");
    naviBtnView = view;
    // DebouncingOnClickListener runs doClick for the first tap. It then ignores further taps until
    // a re-enable, posted on the main thread, has run, so a quick double tap reaches onClick once.
    // The block is shared by all such listeners, so it spans every control bound this way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_evaluation, "method 'onClick'");
    tvEvaluationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_evaluation, "method 'onClick'");
    tvEditEvaluationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_boy, "field 'tvBoy' and method 'onClick'");
    // tv_boy is both a field and a clicked control. It is found once, cast to TextView for the
    // field, and kept as tvBoyView for the listener.
    target.tvBoy = Utils.castView(view, R.id.tv_boy, "field 'tvBoy'", TextView.class);
    tvBoyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_girl, "field 'tvGirl' and method 'onClick'");
    // tv_girl follows the same pattern as tv_boy.
    target.tvGirl = Utils.castView(view, R.id.tv_girl, "field 'tvGirl'", TextView.class);
    tvGirlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pit, "method 'onClick'");
    tvPitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_repair, "method 'onClick'");
    tvRepairView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to3DMap, "method 'onClick'");
    to3DMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toEnlarge, "method 'onClick'");
    toEnlargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toNarrow, "method 'onClick'");
    toNarrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toPosition, "method 'onClick'");
    toPositionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the last binding. Any new clicked control needs its own lookup here and a matching
    // reset in unbind.
    view = Utils.findRequiredView(source, R.id.generalNavi, "method 'onClick'");
    generalNaviView = view;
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
    MainMapFragment target = this.target;
    // A second call finds target null and throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding counts as used even if a later step
    // throws.
    this.target = null;

    // Fragment fields are nulled so the fragment stops holding views of the old layout. tvBoy and
    // tvGirl are nulled here too; their listeners are removed further down.
    target.mScrollContent = null;
    target.mScrollLayout = null;
    target.mRootView = null;
    target.bottomSheet = null;
    target.intelligentlLayout = null;
    target.mDefaultLayout = null;
    target.tvBoy = null;
    target.tvGirl = null;
    target.mFemaleTotalSeat = null;
    target.mDisabledTotalSeat = null;
    target.mMaleTotalSeat = null;
    target.mTotalNumB = null;
    target.mTotalUseful = null;
    target.tvNumber = null;
    target.tvUseful = null;
    target.tvEvaluateEmpty = null;
    target.mListView = null;
    target.gvPit = null;
    target.llEvaluate = null;
    target.mAddress = null;
    target.mRatingView = null;
    target.mGeneralName = null;
    target.mGeneralDist = null;
    target.mGeneralAddr = null;
    target.rbvScore = null;
    target.tvEvaluationNum = null;
    target.showGeneral = null;
    target.showIntelligent = null;

    // Detaching each listener breaks the view's link back to the fragment through the captured
    // target; the view reference is dropped after that.
    naviBtnView.setOnClickListener(null);
    naviBtnView = null;
    tvEvaluationView.setOnClickListener(null);
    tvEvaluationView = null;
    tvEditEvaluationView.setOnClickListener(null);
    tvEditEvaluationView = null;
    tvBoyView.setOnClickListener(null);
    tvBoyView = null;
    tvGirlView.setOnClickListener(null);
    tvGirlView = null;
    tvPitView.setOnClickListener(null);
    tvPitView = null;
    tvRepairView.setOnClickListener(null);
    tvRepairView = null;
    to3DMapView.setOnClickListener(null);
    to3DMapView = null;
    toEnlargeView.setOnClickListener(null);
    toEnlargeView = null;
    toNarrowView.setOnClickListener(null);
    toNarrowView = null;
    toPositionView.setOnClickListener(null);
    toPositionView = null;
    generalNaviView.setOnClickListener(null);
    generalNaviView = null;
  }
}
