/*
 * Connects RegisterActivity's annotated fields to views inside a source view and sends taps on
 * five views to the activity's onClick through debounced listeners. Each clickable view is kept in
 * its own field so that unbind can remove its listener. unbind clears all eight activity fields
 * and the stored views, and it throws if it is called a second time.
 */
package com.talrovan.toilet.ui.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovan.toilet.R;
import com.talrovan.toilet.ui.widget.EmojiEditText;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * These fields keep the clickable views so that unbind can detach their listeners. view7f0c0000
   * is the only reference to iv_back.
   */
  private View view7f0c0001;

  private View view7f0c0008;

  private View view7f0c0004;

  private View view7f0c0009;

  private View view7f0c0003;

  private View view7f0c0000;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view, which needs the activity's content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw, with the quoted field and method names in its
    // message.
    view = Utils.findRequiredView(source, R.id.tv_action, "field 'mTvAction' and method 'onClick'");
    target.mTvAction = Utils.castView(view, R.id.tv_action, "field 'mTvAction'", TextView.class);
    view7f0c0001 = view;
    // The debounced listener lets a fast double tap reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // editCode and tvSend are looked up by type only, because they need a field but no click
    // handling.
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EmojiEditText.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onClick'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    view7f0c0008 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editPsw = Utils.findRequiredViewAsType(source, R.id.edit_psw, "field 'editPsw'", EmojiEditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onClick'");
    target.tvComplete = Utils.castView(view, R.id.tv_complete, "field 'tvComplete'", TextView.class);
    view7f0c0004 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_psw, "field 'ivClearPsw' and method 'onClick'");
    target.ivClearPsw = Utils.castView(view, R.id.iv_clear_psw, "field 'ivClearPsw'", ImageView.class);
    view7f0c0009 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_back has no activity field. It is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f0c0000 = view;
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
    RegisterActivity target = this.target;
    // A null target means unbind has already run, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields become null after unbind, and any later access to them from the
    // activity would fail.
    target.mTvAction = null;
    target.editCode = null;
    target.tvSend = null;
    target.tvSendCode = null;
    target.editPsw = null;
    target.tvPhone = null;
    target.tvComplete = null;
    target.ivClearPsw = null;

    // Removing each listener drops the view's reference to the activity before the stored view is
    // cleared.
    view7f0c0001.setOnClickListener(null);
    view7f0c0001 = null;
    view7f0c0008.setOnClickListener(null);
    view7f0c0008 = null;
    view7f0c0004.setOnClickListener(null);
    view7f0c0004 = null;
    view7f0c0009.setOnClickListener(null);
    view7f0c0009 = null;
    view7f0c0000.setOnClickListener(null);
    view7f0c0000 = null;
  }
}
