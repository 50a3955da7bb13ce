/*
 * Runs two password flows with the same handling: recovery by username and change by user id. The
 * view hears either success or the error message with -100. On success, the value the model emits
 * is stored under the password key of the saved user info.
 */
package com.talrovan.toilet.presenter;

import android.util.Log;

import com.talrovan.toilet.model.RetrievePwdModel;
import com.talrovan.toilet.util.SpUtil;
import com.talrovan.toilet.view.RetrievePwdView;

public class RetrievePwdPresenter extends BasePresenter{
    private RetrievePwdModel mModel;
    private RetrievePwdView mView;

    public RetrievePwdPresenter(RetrievePwdView view){
        this.mView = view;
        this.mModel = new RetrievePwdModel();
    }

    public void retrievePsw(String username,String password){
        Log.e("print","找回密码： username:" + username);
        mModel.retrievePsw(username,password).subscribe(pwd -> {
            if (mDestroy) return;
            // The view is told first and the stored password is written after. Both happen only
            // while the presenter is not destroyed.
            mView.onFindPwdSuccess();
            SpUtil.putUserInfo("password",pwd);
        },throwable -> {
            if (mDestroy) return;
            mView.onFindPWDFailure(throwable.getMessage(),-100);
        });
    }

    public void updatePassword(String psw,String id){
        Log.e("print","修改密码： id:" + id);
        mModel.updatePassword(psw,id).subscribe(pwd -> {
            if (mDestroy) return;
            mView.onFindPwdSuccess();
            SpUtil.putUserInfo("password",pwd);
        },throwable -> {
            if (mDestroy) return;
            mView.onFindPWDFailure(throwable.getMessage(),-100);
        });
    }
}
