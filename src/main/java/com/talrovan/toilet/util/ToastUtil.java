/*
 * Shows a short or long toast through the application context, so callers need no activity to show
 * a message.
 */
package com.talrovan.toilet.util;

import android.widget.Toast;

import com.talrovan.toilet.IntelligentApplication;

public class ToastUtil {

    public static void showShortToast(String msg) {
        Toast.makeText(IntelligentApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(String msg) {
        Toast.makeText(IntelligentApplication.getInstance(), msg, Toast.LENGTH_LONG).show();
    }
}
