/*
 * Adds a token header, read from stored user info, to every request before passing it down the
 * OkHttp chain.
 */
package com.talrovan.toilet.api;

import com.talrovan.toilet.util.SpUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        String token= SpUtil.getUserInfoByKey("token");
        Request originRequest = chain.request().newBuilder()
                .addHeader("token", token== null?"" : token)
                .build();
        return chain.proceed(originRequest);
    }
}
