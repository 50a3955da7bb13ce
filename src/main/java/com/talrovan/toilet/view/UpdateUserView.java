/*
 * A no-argument success callback, and a failure callback taking a code and a message.
 */
package com.talrovan.toilet.view;

public interface UpdateUserView {

    void updateUserSucess();
    void updateUserFail(int code, String msg);
}
