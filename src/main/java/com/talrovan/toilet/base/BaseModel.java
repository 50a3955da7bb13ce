/*
 * Wraps a service call's raw response text so subscribers get either the data part of a successful
 * server reply or one error carrying a readable message. parserError first turns transport
 * failures into a failure reply, so they take the same parsing path as real server replies. Work
 * runs on the io scheduler, and results arrive on the Android main thread.
 */
package com.talrovan.toilet.base;

import android.accounts.NetworkErrorException;
import android.util.Log;

import com.google.gson.Gson;
import com.talrovan.toilet.bean.ServerResult;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BaseModel {
    protected Observable<String> check(Observable<String> observable) {
        // onErrorReturn comes before flatMap, so a network exception becomes a JSON string with
        // code 1 and still ends as onError with its message.
        return observable.onErrorReturn(throwable -> parserError(throwable))
                .flatMap(s -> Observable.create((Observable.OnSubscribe<String>) subscriber -> {
                    ServerResult result = null;
                    try {
                        result = new ServerResult().parser(new JSONObject(s));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Text that is not a JSON object becomes a generic server-fault error
                        // instead of breaking the stream.
                        subscriber.onError(new RuntimeException("服务器故障"));
                        return;
                    }
                    // Code 0 means success: the data part's text is emitted once and the stream
                    // completes. Any other code becomes an error carrying the server's message.
                    if (result.getCode() == 0) {
                        subscriber.onNext(result.getData().toString());
                        subscriber.onCompleted();
                    } else {
                        try {
                            subscriber.onError(new RuntimeException(result.getMsg()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })).doOnError(throwable -> Log.e("print","throwable:"+throwable.getMessage()))        .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Matches the exception type against the checks in order, and the first match sets the
     * message. The reply is returned as Gson JSON with code 1 and empty data.
     */
    private String parserError(Throwable throwable) {
        ServerResult result = new ServerResult();
        result.setCode(1);
        result.setData("");
        if (throwable instanceof NetworkErrorException) {
            result.setMsg("网络异常");
        } else if (throwable instanceof ConnectException) {
            result.setMsg("连接异常");
        } else if (throwable instanceof SocketTimeoutException) {
            result.setMsg("连接超时");
        } else if (throwable instanceof JSONException) {
            result.setMsg("数据解析异常");
        } else if (throwable instanceof UnknownHostException) {
            result.setMsg("无法解析该域名异常");
        } else if (throwable instanceof SSLHandshakeException) {
            result.setMsg("没有设置访问自签名证书或者证书有误异常");
        } else if (throwable instanceof HttpException) {
            result.setMsg("网络请求错误");
            Log.e("print",throwable.getMessage());
        } else {
            result.setMsg("未知异常");
        }
        return new Gson().toJson(result);
    }
}
