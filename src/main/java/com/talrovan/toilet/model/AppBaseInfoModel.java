/*
 * Fetches the app's base information as a raw string: the AppBaseInfoService call is wrapped by
 * the inherited check before being returned.
 */
package com.talrovan.toilet.model;

import com.talrovan.toilet.api.RetrofitStringHelper;
import com.talrovan.toilet.api.ServerI;
import com.talrovan.toilet.base.BaseModel;

import rx.Observable;

public class AppBaseInfoModel extends BaseModel {
    public Observable<String> appBaseInfo(){
        return check(RetrofitStringHelper.getInstance().create(ServerI.AppBaseInfoService.class).appBaseInfo());
    }
}
