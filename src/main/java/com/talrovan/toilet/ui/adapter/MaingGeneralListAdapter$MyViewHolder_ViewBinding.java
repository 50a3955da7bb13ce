/*
 * Looks up the five views of a MaingGeneralListAdapter.MyViewHolder in its row layout and later
 * releases them. The constructor finds each view by id in the given root and stores it in the
 * holder. unbind clears the same fields and may run once per binding.
 */
package com.talrovan.toilet.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrovan.toilet.R;

public class MaingGeneralListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MaingGeneralListAdapter.MyViewHolder target;

  @UiThread
  public MaingGeneralListAdapter$MyViewHolder_ViewBinding(MaingGeneralListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is absent or the view
    // has another type, so a layout change shows up when the row is bound.
    target.mTvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'mTvNo'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'mTvAddr'", TextView.class);
    target.mTvDis = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDis'", TextView.class);
    target.mIvGo = Utils.findRequiredViewAsType(source, R.id.iv_go, "field 'mIvGo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaingGeneralListAdapter.MyViewHolder target = this.target;
    // A null target means unbind already ran, so a second call fails instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNo = null;
    target.mTvName = null;
    target.mTvAddr = null;
    target.mTvDis = null;
    target.mIvGo = null;
  }
}
