/*
 * Looks up the title, content, time and read-status views of a SystemMsgAdapter.MessageHolder in
 * its row layout and later releases them. The constructor finds each view by id in the given root.
 * unbind nulls those fields and clears the target.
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

public class SystemMsgAdapter$MessageHolder_ViewBinding implements Unbinder {
  private SystemMsgAdapter.MessageHolder target;

  @UiThread
  public SystemMsgAdapter$MessageHolder_ViewBinding(SystemMsgAdapter.MessageHolder target,
      View source) {
    this.target = target;

    // A missing id or a wrong view type throws an exception naming the field.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTitle'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContent'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTime'", TextView.class);
    target.mReaded = Utils.findRequiredViewAsType(source, R.id.iv_check_status, "field 'mReaded'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemMsgAdapter.MessageHolder target = this.target;
    // unbind may run once per binding; a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mContent = null;
    target.mTime = null;
    target.mReaded = null;
  }
}
