/*
 * Builds a confirm-or-cancel alert through a fluent chain. getInstance returns a new fragment each
 * time, and each setter stores its value and returns the same object so calls can be chained.
 * onCreateDialog reads those fields only when the dialog is built, so content, button label and
 * listener must be set before the fragment is shown.
 */
package com.talrovan.toilet.ui.window;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

/**
 * A reminder with a content text and one confirm button, whose listener decides what confirm does.
 */
public class ReminderDialog extends DialogFragment {

    public interface ReminderListener {
        void onConfirm(ReminderDialog dialog);
    }

    private String mContent;
    private String mConfirm;
    private ReminderListener mListener;

    public static ReminderDialog getInstance() {
        return new ReminderDialog();
    }

    public ReminderDialog setContent(String content) {
        mContent = content;
        return this;
    }

    public ReminderDialog setConfirmBtn(String confirm) {
        mConfirm = confirm;
        return this;
    }

    public ReminderDialog setReminderListener(ReminderListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(mContent)
                .setNegativeButton("取消", null)
                .setPositiveButton(mConfirm, (dialog, which) -> {
                    // Cancel has no listener, so it only closes the dialog. Confirm passes this
                    // fragment to the listener so it can act on the dialog, and does nothing when
                    // no listener was set.
                    if (mListener != null) mListener.onConfirm(this);
                })
                .create();
    }
}
