/*
 * Provides one shared loading dialog: getInstance creates the fragment on its first call and
 * returns that same object afterward. Each time the fragment is shown, onCreateDialog builds a
 * platform progress dialog with a fixed loading message.
 */
package com.talrovan.toilet.ui.window;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * The one loading dialog, shown and dismissed by BaseFragment.
 */
public class ProgressDialog extends DialogFragment {
    private static ProgressDialog sInstance;

    public static ProgressDialog getInstance() {
        if (sInstance == null) sInstance = new ProgressDialog();
        return sInstance;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The full package name is needed because this class's own name, ProgressDialog, hides the
        // platform class.
        android.app.ProgressDialog dialog = new android.app.ProgressDialog(getActivity());
        dialog.setMessage("正在加载，请稍后..");
        return dialog;
    }
}
