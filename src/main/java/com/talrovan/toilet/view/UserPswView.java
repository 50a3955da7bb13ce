/*
 * Callbacks for a returned AccountInfo, a boolean register outcome, or an error with a message and
 * number.
 */
package com.talrovan.toilet.view;

import com.talrovan.toilet.bean.AccountInfo;

public interface UserPswView {

    void loginSuccess(AccountInfo accountInfo);
    void register(boolean code);
    void Error(String msg, int number);
}
