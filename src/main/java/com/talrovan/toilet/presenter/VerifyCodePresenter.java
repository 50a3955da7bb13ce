/*
 * Requests a verification code for a phone number and checks a code the user enters, through
 * VerifyCodeModel's observables, and reports each outcome to VerifyCodeView. View callbacks are
 * skipped once mDestroy is set, and failures carry code -100.
 */
package com.talrovan.toilet.presenter;

import android.util.Log;

import com.talrovan.toilet.bean.AccountInfo;
import com.talrovan.toilet.model.VerifyCodeModel;
import com.talrovan.toilet.view.VerifyCodeView;

public class VerifyCodePresenter extends BasePresenter {

    private VerifyCodeModel mModel;
    private VerifyCodeView mView;

    public VerifyCodePresenter(VerifyCodeView view) {
        mView = view;
        mModel = new VerifyCodeModel();
    }

    public void sendCode(String phone, String type) {
        mModel.sendCode(phone, type).subscribe(s -> {
            // An empty emitted string is reported as a failure with an empty message.
            if (s.isEmpty()) {
                mView.onSendCodeFailure("", -100);
                return;
            }
            if (mDestroy)
                return;
            mView.onSendCodeSuccess();
        }, throwable -> {
            if (mDestroy)
                return;
            if (throwable != null) {
                Log.e("PRI", String.valueOf(throwable.getMessage()));
            }
            mView.onSendCodeFailure(throwable.getMessage(), -100);
        });
    }

    public void verifyCode(String phone, String code) {
        // Any emitted value counts as success; a login code's check answers with the account,
        // which logs the user in.
        mModel.verifyCode(phone, code).subscribe(s -> {
            // Saving runs before the mDestroy check, so the account is stored even when the view
            // is gone.
            if (!s.isEmpty()) new AccountInfo().parser(s).saveUserInfo(phone, null);
            if (mDestroy)
                return;
            mView.onVerifyCodeSuccess();
        }, throwable -> {
            if (mDestroy)
                return;
            mView.onVerifyCodeFailure(throwable.getMessage(), -100);
        });
    }
}
