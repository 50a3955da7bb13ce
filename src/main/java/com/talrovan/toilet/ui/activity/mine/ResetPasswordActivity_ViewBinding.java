/*
 * Binds the reset-password screen's views into the activity's fields and sends clicks on three of
 * them to the activity's onClick, then undoes all of it in unbind. The constructor looks up each
 * view by id in the source view and throws, naming the field or method, if a required view is
 * missing or has the wrong type. The three clickable views are kept in fields so unbind can detach
 * their listeners. unbind may run once only; a second call throws.
 */
package com.talrovan.toilet.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovan.toilet.R;
import com.talrovan.toilet.ui.widget.EmojiEditText;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  private ResetPasswordActivity target;

  private View tvCodeView;

  private View ivBackView;

  private View tvModifyView;

  @UiThread
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    // Uses the window's decor view as the source, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'mTvAction'", TextView.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EmojiEditText.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EmojiEditText.class);
    // tv_code is both a field and a click target, so it is found once as a plain View, cast for
    // the field, and the same View is kept for removing its listener later.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onClick'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    tvCodeView = view;
    // ButterKnife's debouncing listener ignores a further click until the current one has been
    // handled on the main thread, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.editPsw = Utils.findRequiredViewAsType(source, R.id.edit_psw, "field 'editPsw'", EmojiEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_modify, "method 'onClick'");
    tvModifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field resets makes any later unbind fail at the check above.
    this.target = null;

    target.mTvTitle = null;
    target.mTvAction = null;
    target.editPhone = null;
    target.editCode = null;
    target.tvCode = null;
    target.editPsw = null;

    // Detaching the listeners drops the anonymous listeners' hold on the activity.
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvModifyView.setOnClickListener(null);
    tvModifyView = null;
  }
}
