/*
 * Callbacks reporting a fill outcome and a fetched AccountInfo, with each failure carrying a
 * message and a number.
 */
package com.talrovan.toilet.view;

import com.talrovan.toilet.bean.AccountInfo;

public interface FillUserInfoView {

    void onFillSuccess();
    void onFillFailure(String msg, int number);
    void onGetUserSuccess(AccountInfo accountInfo);
    void onGetUserFailure(String msg, int number);
}
