package com.talrovan.toilet.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A ListView that asks its OnLoadListener for the next page when it is scrolled to its last row,
 * while loadComplete last said more may follow. It is also the scroll listener that sees this.
 */
public class LoadListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnLoadListener {
        void onLoad();
    }

    private OnLoadListener mLoadListener;
    private boolean mHasMore;
    private boolean mLoading;

    public LoadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    public void setLoadListener(OnLoadListener listener) {
        mLoadListener = listener;
    }

    /**
     * Ends the current load; hasMore says whether another page may follow.
     */
    public void loadComplete(boolean hasMore) {
        mLoading = false;
        mHasMore = hasMore;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (firstVisibleItem > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                && mHasMore && !mLoading && mLoadListener != null) {
            mLoading = true;
            mLoadListener.onLoad();
        }
    }
}
