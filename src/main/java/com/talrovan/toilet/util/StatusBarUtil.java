/*
 * Gives a window a white status bar with dark icons, for screens with a light background.
 */
package com.talrovan.toilet.util;

import android.graphics.Color;
import android.view.View;
import android.view.Window;

public class StatusBarUtil {

    /**
     * A white status bar with dark icons.
     */
    public static void setStatusBarLightMode(Window window) {
        window.setStatusBarColor(Color.WHITE);
        View decor = window.getDecorView();
        // OR-ing the flag keeps any system UI flags already set on the decor view instead of
        // replacing them.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
