/*
 * Requests a verification code for a phone number and checks a code for an account, both via
 * AccountService with responses passed through the inherited check.
 */
package com.talrovan.toilet.model;

import com.talrovan.toilet.api.RetrofitStringHelper;
import com.talrovan.toilet.api.ServerI;
import com.talrovan.toilet.base.BaseModel;

import rx.Observable;

public class VerifyCodeModel extends BaseModel {
    public Observable<String> sendCode(String phone,String type){
        return check(RetrofitStringHelper.getInstance().create(ServerI.AccountService.class).sendCode(phone,type));
    }

    public Observable<String> verifyCode(String account,String verifyCode){
        return check(RetrofitStringHelper.getInstance().create(ServerI.AccountService.class).verifyCode(account,verifyCode));
    }
}
