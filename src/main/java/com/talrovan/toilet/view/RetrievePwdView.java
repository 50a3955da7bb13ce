/*
 * A no-argument success callback, and a failure callback taking a message and a number.
 */
package com.talrovan.toilet.view;

public interface RetrievePwdView {

    void onFindPwdSuccess();
    void onFindPWDFailure(String msg, int number);
}
