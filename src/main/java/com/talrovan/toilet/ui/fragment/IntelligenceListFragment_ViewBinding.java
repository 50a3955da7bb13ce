/*
 * Attaches IntelligenceListFragment's three annotated view fields to views looked up by id in the
 * given layout, and nulls them on unbind. A missing id or wrong view type makes the constructor
 * throw, and a second unbind throws too, because target is cleared the first time.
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

public class IntelligenceListFragment_ViewBinding implements Unbinder {
  private IntelligenceListFragment target;

  @UiThread
  public IntelligenceListFragment_ViewBinding(IntelligenceListFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", XRefreshView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", RecyclerView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntelligenceListFragment target = this.target;
    // target is already null after one unbind, so calling it again fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these releases the destroyed views; later code that reads the fields without a null
    // check would throw.
    target.mRefreshLayout = null;
    target.mListView = null;
    target.mEmptyLayout = null;
  }
}
