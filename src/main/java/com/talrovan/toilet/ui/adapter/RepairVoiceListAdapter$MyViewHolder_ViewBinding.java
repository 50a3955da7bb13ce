/*
 * Looks up the four views of a RepairVoiceListAdapter.MyViewHolder in its row layout and later
 * releases them. The constructor finds each view by id in the given root and stores it in the
 * holder. unbind nulls the same fields and clears the target, so it may run once per binding.
 */
package com.talrovan.toilet.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrovan.toilet.R;

public class RepairVoiceListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private RepairVoiceListAdapter.MyViewHolder target;

  @UiThread
  public RepairVoiceListAdapter$MyViewHolder_ViewBinding(RepairVoiceListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception with the field name if the id is missing or the view has
    // another type.
    target.ivUserPortrait = Utils.findRequiredViewAsType(source, R.id.iv_user_portrait, "field 'ivUserPortrait'", ImageView.class);
    target.tvRecordPlay = Utils.findRequiredViewAsType(source, R.id.tv_record_play, "field 'tvRecordPlay'", TextView.class);
    target.flRecordPlay = Utils.findRequiredViewAsType(source, R.id.fl_record_play, "field 'flRecordPlay'", FrameLayout.class);
    target.tvRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'tvRecordTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepairVoiceListAdapter.MyViewHolder target = this.target;
    // A second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserPortrait = null;
    target.tvRecordPlay = null;
    target.flRecordPlay = null;
    target.tvRecordTime = null;
  }
}
