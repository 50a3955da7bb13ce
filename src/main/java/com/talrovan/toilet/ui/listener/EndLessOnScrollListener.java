/*
 * Pages a RecyclerView that uses a linear layout. Each downward scroll event that shows the last
 * item requests the next page, as long as the SwipeRefreshLayout is idle.
 */
package com.talrovan.toilet.ui.listener;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Calls onLoadMore with the next page number when a downward scroll reaches the last row, unless
 * a refresh is running.
 */
public abstract class EndLessOnScrollListener extends RecyclerView.OnScrollListener {
    private final LinearLayoutManager mLayoutManager;
    private final SwipeRefreshLayout mRefreshLayout;
    private int mCurrentPage = 1;

    public EndLessOnScrollListener(LinearLayoutManager layoutManager, SwipeRefreshLayout refreshLayout) {
        this.mLayoutManager = layoutManager;
        this.mRefreshLayout = refreshLayout;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0 && !mRefreshLayout.isRefreshing()
                && mLayoutManager.findLastVisibleItemPosition() == mLayoutManager.getItemCount() - 1) {
            // The pre-increment makes the first request page 2. Example: with 20 items and last
            // visible position 19, this calls onLoadMore(2), and the next time onLoadMore(3).
            onLoadMore(++mCurrentPage);
        }
    }

    public abstract void onLoadMore(int currentPage);
}
