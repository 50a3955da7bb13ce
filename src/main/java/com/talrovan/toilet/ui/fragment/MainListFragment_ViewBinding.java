/*
 * Binds MainListFragment's two tab TextViews and sends clicks on either one to its onClick method;
 * unbind undoes all of it. Each view is also kept in a field of its own, so unbind can still
 * remove the listeners after the fragment's fields are cleared.
 */
package com.talrovan.toilet.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovan.toilet.R;

public class MainListFragment_ViewBinding implements Unbinder {
  private MainListFragment target;

  private View tvIntelligentView;

  private View tvGeneralView;

  @UiThread
  public MainListFragment_ViewBinding(final MainListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and castView throws if the view is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_intelligent, "field 'tvIntelligent' and method 'onClick'");
    target.tvIntelligent = Utils.castView(view, R.id.tv_intelligent, "field 'tvIntelligent'", TextView.class);
    tvIntelligentView = view;
    // DebouncingOnClickListener ignores clicks that come in fast succession until it re-enables
    // itself on the main thread, so a double tap does not start two fragment transactions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_general, "field 'tvGeneral' and method 'onClick'");
    target.tvGeneral = Utils.castView(view, R.id.tv_general, "field 'tvGeneral'", TextView.class);
    tvGeneralView = view;
    // Both tabs forward to the same onClick, which tells them apart by view id.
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
    MainListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw above.
    this.target = null;

    target.tvIntelligent = null;
    target.tvGeneral = null;

    // The anonymous listeners capture target, so removing them stops the views keeping the
    // fragment reachable.
    tvIntelligentView.setOnClickListener(null);
    tvIntelligentView = null;
    tvGeneralView.setOnClickListener(null);
    tvGeneralView = null;
  }
}
