/*
 * Wraps account endpoints for login, registration, profile update and user lookup. Each method
 * builds its service on demand and returns the raw response string through the inherited check.
 */
package com.talrovan.toilet.model;

import android.util.Log;

import com.google.gson.Gson;
import com.talrovan.toilet.api.RetrofitStringHelper;
import com.talrovan.toilet.api.ServerI;
import com.talrovan.toilet.base.BaseModel;
import com.talrovan.toilet.bean.RegisterAdd;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;

public class UserPswModel extends BaseModel {
    public Observable<String> login(String username,String psw){
        ServerI.LoginService loginService=RetrofitStringHelper.getInstance().create(ServerI.LoginService.class);
        // The username and password go to postLogin exactly as given, with no local validation.
        return check(loginService.postLogin(username,psw));
    }

    public Observable<String> register(RegisterAdd registerAdd){
        ServerI.RegisterService registerService=RetrofitStringHelper.getInstance().create(ServerI.RegisterService.class);
        // The bean goes out as UTF-8 JSON via Gson.
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"),new Gson().toJson(registerAdd));
        return check(registerService.postRegister(body));
    }

    /**
     * 更新用户
     */
    public Observable<String> updateUser(String nickname,String image){
        // nickname and image are passed through unchanged, in this order.
        return check(RetrofitStringHelper.getInstance().create(ServerI.AccountService.class).updateUser(nickname,image));
    }

    /**
     * The token argument appears only in the log. The value sent to queryUser is the current time
     * in milliseconds as decimal text, so each call sends a different value.
     */
    public Observable<String> getUser(String token){
        ServerI.AccountService service= RetrofitStringHelper.getInstance().create(ServerI.AccountService.class);
        Log.e("print","查询用户信息:"+token);
        return check(service.queryUser(""+System.currentTimeMillis()));
    }
}
