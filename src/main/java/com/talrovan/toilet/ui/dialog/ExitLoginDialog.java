/*
 * Confirms logout in an AlertDialog. The positive button clears the stored account and then calls
 * the optional listener.
 */
package com.talrovan.toilet.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.talrovan.toilet.bean.AccountInfo;

/**
 * Asks before logging out; confirming clears the saved account and then tells the listener.
 */
public class ExitLoginDialog extends DialogFragment {

    public interface ExitLoginListener {
        void onExitLogin();
    }

    private ExitLoginListener mListener;

    public void setExitLoginListener(ExitLoginListener listener) {
        mListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage("确定退出登录吗?")
                .setNegativeButton("取消", null)
                .setPositiveButton("退出", (dialog, which) -> {
                    // Clearing runs before the listener, so the listener already sees no account.
                    // Either button also closes the dialog, and 取消 does nothing else.
                    AccountInfo.clearAccount();
                    if (mListener != null) mListener.onExitLogin();
                })
                .create();
    }
}
