/* Stand-in for ScrollLayout (not served by any registry): a panel over the map that is either open, showing its content's top maxOffset pixels at the bottom, or exited (hidden, still laid out). */
package com.yinglan.scrolllayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ScrollLayout extends FrameLayout {
    private int maxOffset;

    public ScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxOffset(int maxOffset) {
        this.maxOffset = maxOffset;
    }

    public void setToExit() {
        setVisibility(INVISIBLE);
    }

    public void scrollToExit() {
        setVisibility(INVISIBLE);
    }

    public void scrollToOpen() {
        setVisibility(VISIBLE);
        place();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        place();
    }

    private void place() {
        if (getChildCount() > 0) getChildAt(0).setTranslationY(maxOffset > 0 ? Math.max(0, getHeight() - maxOffset) : 0);
    }
}
