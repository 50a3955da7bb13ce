/* Stand-in for ScrollLayout (not served by any registry): a panel over the map that is either open, showing its lowest maxOffset pixels, or gone. */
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
        setVisibility(GONE);
    }

    public void scrollToExit() {
        setVisibility(GONE);
    }

    public void scrollToOpen() {
        setVisibility(VISIBLE);
        if (getChildCount() > 0 && maxOffset > 0) {
            getChildAt(0).setTranslationY(Math.max(0, getHeight() - maxOffset));
        }
    }
}
