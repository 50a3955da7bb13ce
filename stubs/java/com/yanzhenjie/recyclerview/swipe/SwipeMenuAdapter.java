/* Stand-in for the swipe-menu RecyclerView 1.0 API (the one served version, 1.1.4, lacks SwipeMenuAdapter, Closeable and OnSwipeMenuItemClickListener): rows slide left to show their menu, whose buttons reach the listener. */
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Wraps each row's content in a layout that slides left over the right menu the creator makes. */
public abstract class SwipeMenuAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public abstract View onCreateContentView(ViewGroup parent, int viewType);

    public abstract VH onCompatCreateViewHolder(View realContentView, int viewType);

    @Override
    public final VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View content = onCreateContentView(parent, viewType);
        if (!(parent instanceof SwipeMenuRecyclerView) || ((SwipeMenuRecyclerView) parent).menuCreator == null) {
            return onCompatCreateViewHolder(content, viewType);
        }
        SwipeMenuRecyclerView list = (SwipeMenuRecyclerView) parent;
        // Only the right menu is built in this stub; items the creator puts in the left menu are
        // never shown, unlike the library, which reveals them when a row is swiped right.
        SwipeMenu left = new SwipeMenu(), right = new SwipeMenu();
        list.menuCreator.onCreateMenu(left, right, viewType);
        SwipeLayout row = new SwipeLayout(parent.getContext(), content);
        for (int i = 0; i < right.items.size(); i++) {
            SwipeMenuItem item = right.items.get(i);
            TextView button = new TextView(item.context);
            button.setText(item.text);
            button.setTextColor(item.textColor);
            button.setTextSize(item.textSize);
            button.setGravity(Gravity.CENTER);
            if (item.background != 0) button.setBackgroundResource(item.background);
            final int menuPosition = i;
            button.setOnClickListener(v -> {
                if (list.menuItemClickListener != null) {
                    list.menuItemClickListener.onItemClick(row, list.getChildAdapterPosition(row), menuPosition, -1);
                }
            });
            row.menu.addView(button, new LinearLayout.LayoutParams(item.width, item.height));
        }
        return onCompatCreateViewHolder(row, viewType);
    }

    static final class SwipeLayout extends FrameLayout implements Closeable {
        final LinearLayout menu;
        private final int slop;
        private float downX;
        private int downScroll;

        SwipeLayout(Context context, View content) {
            super(context);
            slop = ViewConfiguration.get(context).getScaledTouchSlop();
            setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            menu = new LinearLayout(context);
            addView(menu, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            super.onLayout(changed, l, t, r, b);
            menu.layout(r - l, 0, r - l + menu.getMeasuredWidth(), b - t);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = ev.getX();
                downScroll = getScrollX();
            }
            return ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > slop;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            int open = menu.getMeasuredWidth();
            int x = Math.max(0, Math.min(open, downScroll + (int) (downX - ev.getX())));
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downScroll = getScrollX();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    getParent().requestDisallowInterceptTouchEvent(true);
                    scrollTo(x, 0);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    scrollTo(x > open / 2 ? open : 0, 0);
                    return true;
            }
            return true;
        }

        @Override
        public void smoothCloseMenu() {
            // Jumps shut at once in this stub, unlike the library, which animates the close.
            scrollTo(0, 0);
        }
    }
}
