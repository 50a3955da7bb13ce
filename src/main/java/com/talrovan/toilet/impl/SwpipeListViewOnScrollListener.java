/*
 * Links an AbsListView to a SwipeRefreshLayout by toggling the layout's enabled state on each
 * scroll event. Both callbacks are then passed on to an optional wrapped listener.
 */
package com.talrovan.toilet.impl;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;

/**
 * Enables the swipe refresh only while the list is scrolled to its top.
 */

public  class SwpipeListViewOnScrollListener implements  AbsListView.OnScrollListener {

    private SwipeRefreshLayout mSwipeView;
    /**
     * Null when the one-argument constructor is used, which is why each callback checks it before
     * forwarding.
     */
    private AbsListView.OnScrollListener mOnScrollListener;

    public SwpipeListViewOnScrollListener(SwipeRefreshLayout swipeView) {
        mSwipeView = swipeView;
    }

    public SwpipeListViewOnScrollListener(SwipeRefreshLayout swipeView,
                                          AbsListView.OnScrollListener onScrollListener) {
        mSwipeView = swipeView;
        mOnScrollListener = onScrollListener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mOnScrollListener != null) {
            mOnScrollListener.onScrollStateChanged(view, scrollState);
        }

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // getChildAt takes an index among the rows currently laid out, while firstVisibleItem is
        // an adapter position. The two agree at position 0, which is the only case the test below
        // depends on.
        View firstView = view.getChildAt(firstVisibleItem);
        // A null first child, as in an empty list, counts as being at the top. A first row
        // scrolled up by a few pixels has a negative top, so refresh is disabled.
        if (firstVisibleItem == 0
                && (firstView == null || firstView.getTop() == 0)) {
            mSwipeView.setEnabled(true);
        } else {
            mSwipeView.setEnabled(false);
        }

        // Forwarded after the toggle, so the wrapped listener already sees the updated refresh
        // state.
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(view, firstVisibleItem,
                    visibleItemCount, totalItemCount);
        }
    }
}
