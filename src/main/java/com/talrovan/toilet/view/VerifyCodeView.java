/*
 * Paired success and failure callbacks for sending a code and for verifying it; each failure
 * carries a message and a number.
 */
package com.talrovan.toilet.view;

public interface VerifyCodeView {

    void onSendCodeSuccess();
    void onSendCodeFailure(String msg, int number);
    void onVerifyCodeSuccess();
    void onVerifyCodeFailure(String msg, int number);
}
