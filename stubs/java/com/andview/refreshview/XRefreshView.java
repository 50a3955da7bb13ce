/* Stand-in for XRefreshView (not served by any registry): a container that refreshes on a pull down at the top and loads more on a pull up at the bottom. */
package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public class XRefreshView extends LinearLayout {
    public interface XRefreshViewListener {
        void onRefresh();

        void onRefresh(boolean isPullDown);

        void onLoadMore(boolean isSilence);

        void onRelease(float direction);

        void onHeaderMove(double headerMovePercent, int offsetY);
    }

    private XRefreshViewListener listener;
    private boolean pullLoadEnable = true;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean loadComplete;
    private float downY;
    private final int slop;

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        this.listener = listener;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
    }

    /**
     * Like the four setters after it, this has an empty body and ignores its argument, while in
     * XRefreshView these settings change behaviour such as horizontal moves, automatic loading and
     * how long the header stays.
     */
    public void setMoveForHorizontal(boolean move) {
    }

    public void setAutoLoadMore(boolean auto) {
    }

    public void setPinnedContent(boolean pinned) {
    }

    public void setPinnedTime(int ms) {
    }

    public void setHideFooterWhenComplete(boolean hide) {
    }

    /** Refreshes once the view is laid out, so a listener set after this call still hears it. */
    public void startRefresh() {
        post(this::refresh);
    }

    /**
     * No header view is shown and onHeaderMove is never called, so a listener hears only
     * onRefresh, onLoadMore and onRelease.
     */
    private void refresh() {
        if (refreshing || listener == null) return;
        refreshing = true;
        listener.onRefresh();
        listener.onRefresh(true);
    }

    public void stopRefresh() {
        refreshing = false;
    }

    public void stopLoadMore() {
        loadingMore = false;
    }

    public void setLoadComplete(boolean complete) {
        loadComplete = complete;
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downY = ev.getY();
        if (ev.getActionMasked() != MotionEvent.ACTION_MOVE) return false;
        float dy = ev.getY() - downY;
        View content = content();
        return dy > slop && (content == null || !content.canScrollVertically(-1))
                || dy < -slop && (content == null || !content.canScrollVertically(1));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && listener != null) {
            float dy = ev.getY() - downY;
            listener.onRelease(dy);
            if (dy > slop) {
                refresh();
            } else if (dy < -slop && pullLoadEnable && !loadingMore && !loadComplete) {
                loadingMore = true;
                listener.onLoadMore(false);
            }
        }
        return true;
    }
}
