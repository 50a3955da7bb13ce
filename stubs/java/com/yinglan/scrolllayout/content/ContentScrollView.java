/* Stand-in for ScrollLayout's content view (not served by any registry): a plain ScrollView. */
package com.yinglan.scrolllayout.content;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ContentScrollView extends ScrollView {
    public ContentScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
