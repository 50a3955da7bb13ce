/*
 * Attaches GeneralListFragment's three annotated view fields to the views found by id in the given
 * layout, and clears them again on unbind. The constructor throws if an id is missing or the view
 * has the wrong type, and unbind works only once per binding.
 */
package com.talrovan.toilet.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.talrovan.toilet.R;

public class GeneralListFragment_ViewBinding implements Unbinder {
  private GeneralListFragment target;

  @UiThread
  public GeneralListFragment_ViewBinding(GeneralListFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", XRefreshView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", RecyclerView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GeneralListFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment no longer holds the destroyed views; any of its code that still
    // touches these fields would hit a NullPointerException.
    target.mRefreshLayout = null;
    target.mListView = null;
    target.mEmptyLayout = null;
  }
}
