/*
 * Connects SelectSexDialog to its layout. It finds the male and female text views, stores them in
 * the dialog's fields, and routes clicks on those two and on the cancel and confirm views to the
 * dialog's onClick. The single-argument constructor uses the window's decor view as the root, so
 * the content view must already be set. unbind detaches every listener and clears the fields.
 */
package com.talrovan.toilet.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovan.toilet.R;

public class SelectSexDialog_ViewBinding implements Unbinder {
  private SelectSexDialog target;

  /**
   * Each clicked view is kept in a field so that unbind can remove its listener.
   */
  private View view2131231080;

  private View view2131231070;

  private View view2131231054;

  private View view2131231058;

  @UiThread
  public SelectSexDialog_ViewBinding(SelectSexDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectSexDialog_ViewBinding(final SelectSexDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_male, "field 'tvMale' and method 'onClick'");
    target.tvMale = Utils.castView(view, R.id.tv_male, "field 'tvMale'", TextView.class);
    view2131231080 = view;
    // DebouncingOnClickListener drops a click that arrives too soon after a previous one, so a
    // quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_female, "field 'tvFemale' and method 'onClick'");
    target.tvFemale = Utils.castView(view, R.id.tv_female, "field 'tvFemale'", TextView.class);
    view2131231070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Cancel and confirm only get listeners, because they have no fields in the dialog.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view2131231054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complate, "method 'onClick'");
    view2131231058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectSexDialog target = this.target;
    // Clearing target first makes a second unbind throw instead of touching views whose listeners
    // are already removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMale = null;
    target.tvFemale = null;

    view2131231080.setOnClickListener(null);
    view2131231080 = null;
    view2131231070.setOnClickListener(null);
    view2131231070 = null;
    view2131231054.setOnClickListener(null);
    view2131231054 = null;
    view2131231058.setOnClickListener(null);
    view2131231058 = null;
  }
}
