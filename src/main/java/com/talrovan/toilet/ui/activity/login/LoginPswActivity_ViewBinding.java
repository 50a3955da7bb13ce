/*
 * Connects LoginPswActivity's annotated fields to views inside a source view and sends taps on
 * seven views to the activity's onClick. The constructor looks up each view by id and casts it
 * where a field needs it. It keeps every clickable view in its own field so that unbind can remove
 * the listener later. unbind clears the activity's fields and those stored views, and it may run
 * only once.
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

public class LoginPswActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. A null value here marks the bindings as already cleared.
   */
  private LoginPswActivity target;

  /**
   * Each view7f0c field keeps one clickable view, so that unbind can detach the listener set on
   * it. For iv_back, tv_code_login and tv_forget_psw it is the only reference, because the
   * activity has no field for them.
   */
  private View view7f0c0000;

  private View view7f0c0001;

  private View view7f0c0002;

  private View view7f0c0003;

  private View view7f0c0004;

  private View view7f0c0005;

  private View view7f0c0006;

  @UiThread
  public LoginPswActivity_ViewBinding(LoginPswActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set, or the
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginPswActivity_ViewBinding(final LoginPswActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the source. The description string names
    // the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.tv_action, "field 'mTvAction' and method 'onClick'");
    target.mTvAction = Utils.castView(view, R.id.tv_action, "field 'mTvAction'", TextView.class);
    view7f0c0001 = view;
    // The debouncing listener ignores a tap that arrives before the previous debounced tap has
    // been reset. A quick double tap therefore reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views only need a field and no click handling, so they are looked up by type and no
    // extra reference is kept.
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EmojiEditText.class);
    target.tvErrHint = Utils.findRequiredViewAsType(source, R.id.tv_err_hint, "field 'tvErrHint'", TextView.class);
    target.editPsw = Utils.findRequiredViewAsType(source, R.id.edit_psw, "field 'editPsw'", EmojiEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_phone, "field 'ivClearPhone' and method 'onClick'");
    target.ivClearPhone = Utils.castView(view, R.id.iv_clear_phone, "field 'ivClearPhone'", ImageView.class);
    view7f0c0002 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_psw, "field 'ivClearPsw' and method 'onClick'");
    target.ivClearPsw = Utils.castView(view, R.id.iv_clear_psw, "field 'ivClearPsw'", ImageView.class);
    view7f0c0003 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    view7f0c0004 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_back has no field in the activity. The lookup here exists only to attach the click
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f0c0000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_code_login, "method 'onClick'");
    view7f0c0005 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_psw, "method 'onClick'");
    view7f0c0006 = view;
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
    LoginPswActivity target = this.target;
    // Calling unbind a second time throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so that it stops referring to the views after unbind.
    target.mTvAction = null;
    target.editPhone = null;
    target.tvErrHint = null;
    target.editPsw = null;
    target.ivClearPhone = null;
    target.ivClearPsw = null;
    target.tvLogin = null;

    // Removing each listener drops the views' references to the activity. The views are then
    // cleared so that this object holds nothing either.
    view7f0c0001.setOnClickListener(null);
    view7f0c0001 = null;
    view7f0c0002.setOnClickListener(null);
    view7f0c0002 = null;
    view7f0c0003.setOnClickListener(null);
    view7f0c0003 = null;
    view7f0c0004.setOnClickListener(null);
    view7f0c0004 = null;
    view7f0c0000.setOnClickListener(null);
    view7f0c0000 = null;
    view7f0c0005.setOnClickListener(null);
    view7f0c0005 = null;
    view7f0c0006.setOnClickListener(null);
    view7f0c0006 = null;
  }
}
