/*
 * Resets a password by phone and changes a password by user id, both through AccountService with
 * the response passed through the inherited check.
 */
package com.talrovan.toilet.model;

import com.talrovan.toilet.api.RetrofitStringHelper;
import com.talrovan.toilet.api.ServerI;
import com.talrovan.toilet.base.BaseModel;

import rx.Observable;

public class RetrievePwdModel extends BaseModel {
    public Observable<String> retrievePsw(String phone,String pws){
        return check(RetrofitStringHelper.getInstance().create(ServerI.AccountService.class).retrievePsw(phone,pws));
    }

    /**
     * The argument order is password first, then userId.
     */
    public Observable<String> updatePassword(String password,String userId){
        return check(RetrofitStringHelper.getInstance().create(ServerI.AccountService.class).updatePassword(password,userId));
    }
}
