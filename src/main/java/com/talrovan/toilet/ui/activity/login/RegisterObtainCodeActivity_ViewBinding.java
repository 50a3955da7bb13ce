/*
 * Wires RegisterObtainCodeActivity's view fields and click handler to the views in its layout, and
 * undoes that wiring in unbind. The constructor looks up each view by id, stores it in the
 * target's field and keeps its own reference to each clickable view. Each clickable view gets a
 * DebouncingOnClickListener that forwards to target.onClick, which then switches on the id. unbind
 * clears the target's fields, detaches each listener and can run only once.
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

public class RegisterObtainCodeActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound-state marker: unbind sets it to null, and a later unbind call throws
   * because of that.
   */
  private RegisterObtainCodeActivity target;

  /**
   * These are held only so unbind can detach their listeners; iv_back has no field on the
   * activity, so ivBackView is its only reference here.
   */
  private View tvActionView;
  private View ivClearPhoneView;
  private View tvObtainCodeView;
  private View tvErrHintView;
  private View ivBackView;

  @UiThread
  public RegisterObtainCodeActivity_ViewBinding(RegisterObtainCodeActivity target) {
    // Uses the window's decor view as the root for every lookup, so the activity's content view
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterObtainCodeActivity_ViewBinding(final RegisterObtainCodeActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // A view that is both a field and a click target is looked up once and then cast to the field
    // type; the description string names both uses for the error raised when the view is missing
    // or of the wrong type.
    view = Utils.findRequiredView(source, R.id.tv_action, "field 'mTvAction' and method 'onClick'");
    target.mTvAction = Utils.castView(view, R.id.tv_action, "field 'mTvAction'", TextView.class);
    tvActionView = view;
    // The debouncing listener drops rapid repeat clicks before doClick runs, so a double tap does
    // not trigger onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EmojiEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_phone, "field 'ivClearPhone' and method 'onClick'");
    target.ivClearPhone = Utils.castView(view, R.id.iv_clear_phone, "field 'ivClearPhone'", ImageView.class);
    ivClearPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_obtain_code, "field 'tvObtainCode' and method 'onClick'");
    target.tvObtainCode = Utils.castView(view, R.id.tv_obtain_code, "field 'tvObtainCode'", TextView.class);
    tvObtainCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_err_hint, "field 'tvErrHint' and method 'onClick'");
    target.tvErrHint = Utils.castView(view, R.id.tv_err_hint, "field 'tvErrHint'", TextView.class);
    tvErrHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_back is bound only for its click and is never assigned to an activity field.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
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
    RegisterObtainCodeActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTvTitle = null;
    target.mTvAction = null;
    target.editPhone = null;
    target.ivClearPhone = null;
    target.tvObtainCode = null;
    target.tvErrHint = null;

    // Removing listeners stops clicks that arrive after unbind from reaching an activity whose
    // fields are now null.
    tvActionView.setOnClickListener(null);
    tvActionView = null;
    ivClearPhoneView.setOnClickListener(null);
    ivClearPhoneView = null;
    tvObtainCodeView.setOnClickListener(null);
    tvObtainCodeView = null;
    tvErrHintView.setOnClickListener(null);
    tvErrHintView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
