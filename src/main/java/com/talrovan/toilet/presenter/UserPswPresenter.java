/*
 * Handles login, registration and loading the current user through the model, and stores the
 * parsed account details locally. The two constructors serve different screens: one sets the login
 * and register view, the other the user info view. Each instance therefore serves only the methods
 * that use its view.
 */
package com.talrovan.toilet.presenter;

import com.google.gson.Gson;
import com.talrovan.toilet.bean.AccountInfo;
import com.talrovan.toilet.bean.RegisterAdd;
import com.talrovan.toilet.model.UserPswModel;
import com.talrovan.toilet.util.SpUtil;
import com.talrovan.toilet.view.FillUserInfoView;
import com.talrovan.toilet.view.UserPswView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserPswPresenter extends BasePresenter {
    private UserPswView mUserView;
    private FillUserInfoView mView;

    private UserPswModel mUserModel;
    private Gson mGson;

    public UserPswPresenter(UserPswView view) {
        this.mGson = new Gson();
        this.mUserView = view;
        this.mUserModel = new UserPswModel();
    }

    /**
     * Leaves mUserView and mGson null. Of the methods here, only getUser, which null-checks mView,
     * fits this constructor.
     */
    public UserPswPresenter(FillUserInfoView view) {
        this.mView = view;
        this.mUserModel = new UserPswModel();
    }

    public void login(final String username, final String password) {
        mUserModel.login(username, password).subscribe(result -> {
            // An empty body is reported as an error with -1 before any parsing.
            if (result.isEmpty()) mUserView.Error("响应报文为空...", -1);
            else {
                AccountInfo obj = new AccountInfo().parser(result);
                // Credentials are saved only when parsing produced numberData. Saving happens
                // before the destroyed check, so a login that finishes after the screen closes is
                // still persisted.
                if (obj != null && obj.getNumberData() != null) obj.saveUserInfo(username, password);
                if (mDestroy) return;
                mUserView.loginSuccess(obj);
            }
        }, throwable -> {
            if (mDestroy) return;
            mUserView.Error(throwable.getMessage(), -1);
        });
    }

    public void register(final RegisterAdd add) {
        mUserModel.register(add).subscribe(result -> {
            AccountInfo obj = new AccountInfo().parser(result);
            obj.saveUserInfo(add.username, add.password);
            if (mDestroy) return;
            mUserView.register(true);
        }, throwable -> {
            if (mDestroy) return;
            mUserView.Error(throwable.getMessage(), -1);
        });
    }

    public void getUser() {
        String token = SpUtil.getUserInfoByKey("token");
        // Without a stored token, no request is made and no view callback fires.
        if (token == null) return;
        mUserModel.getUser(token).observeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            AccountInfo info = new AccountInfo().parser(result);
            // The parsed account is cached under the account key before the view is told, whether
            // or not a view is attached.
            SpUtil.saveObject("account", info);
            if (mView != null) mView.onGetUserSuccess(info);
        }, throwable -> {
            if (mView != null) mView.onGetUserFailure(throwable.getMessage(), 1);
        });
    }
}
