/* Stand-in for the swipe-menu RecyclerView 1.0 API (the one served version, 1.1.4, lacks SwipeMenuAdapter, Closeable and OnSwipeMenuItemClickListener): rows slide left to show their menu, whose buttons reach the listener. */
package com.yanzhenjie.recyclerview.swipe;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {
    final List<SwipeMenuItem> items = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }
}
