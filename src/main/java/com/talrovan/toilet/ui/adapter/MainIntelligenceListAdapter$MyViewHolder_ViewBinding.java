/*
 * Fills the eight view fields of MainIntelligenceListAdapter.MyViewHolder from its item view and
 * clears them in unbind. The source view is passed in directly because a view holder has no
 * window. No click listeners are set here; the adapter registers the holder itself as the
 * listener. Each lookup throws if its id is missing or has another type, and a second unbind
 * throws.
 */
package com.talrovan.toilet.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrovan.toilet.R;
import com.talrovan.toilet.ui.widget.RatingBarView;

public class MainIntelligenceListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MainIntelligenceListAdapter.MyViewHolder target;

  @UiThread
  public MainIntelligenceListAdapter$MyViewHolder_ViewBinding(MainIntelligenceListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.mTvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'mTvNo'", TextView.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
    target.mTvUseful = Utils.findRequiredViewAsType(source, R.id.tv_useful, "field 'mTvUseful'", TextView.class);
    target.mTvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'mTvAddr'", TextView.class);
    // The rating bar's field name and its id differ; only the id has to match the layout.
    target.mRbvscore = Utils.findRequiredViewAsType(source, R.id.rbv_pe_grade, "field 'mRbvscore'", RatingBarView.class);
    target.mTvDis = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDis'", TextView.class);
    target.mIvGo = Utils.findRequiredViewAsType(source, R.id.iv_go, "field 'mIvGo'", ImageView.class);
    target.mLl = Utils.findRequiredViewAsType(source, R.id.ll_intelligent, "field 'mLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainIntelligenceListAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind fail at the check above.
    this.target = null;

    target.mTvNo = null;
    target.mTvNumber = null;
    target.mTvUseful = null;
    target.mTvAddr = null;
    target.mRbvscore = null;
    target.mTvDis = null;
    target.mIvGo = null;
    target.mLl = null;
  }
}
