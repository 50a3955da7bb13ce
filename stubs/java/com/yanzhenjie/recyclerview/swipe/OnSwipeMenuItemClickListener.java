/* Stand-in for the swipe-menu RecyclerView 1.0 API (the one served version, 1.1.4, lacks SwipeMenuAdapter, Closeable and OnSwipeMenuItemClickListener): rows slide left to show their menu, whose buttons reach the listener. */
package com.yanzhenjie.recyclerview.swipe;

public interface OnSwipeMenuItemClickListener {
    void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction);
}
