/*
 * Saves a user's nickname and image through the model. The response body is ignored and any
 * emitted value counts as success. Every error shows the same fixed message with code -1 instead
 * of the error text.
 */
package com.talrovan.toilet.presenter;

import android.util.Log;

import com.talrovan.toilet.model.UserPswModel;
import com.talrovan.toilet.view.UpdateUserView;

import rx.functions.Action1;

public class UpdateUserPresenter extends BasePresenter {
    private UpdateUserView mView;
    private UserPswModel mModel;

    public UpdateUserPresenter(UpdateUserView view) {
        this.mView = view;
        this.mModel = new UserPswModel();
    }

    public void updateUser(String nickname, final String image) {
        Log.e("print", "image:" + image);
        mModel.updateUser(nickname, image).subscribe(new Action1<String>() {
            @Override
            public void call(String result) {
                mView.updateUserSucess();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                mView.updateUserFail(-1, "保存失败,请稍后重试！");
            }
        });
    }

}
