/*
 * Lazily builds one shared Retrofit instance and hands it out through getInstance; create then
 * turns ServerI interfaces into live services. Its OkHttp client logs each call, attaches the
 * token header, and stops reads and connects after 30 seconds. The converter and RxJava adapter
 * let service methods return Observable<String>.
 */
package com.talrovan.toilet.api;

import android.util.Log;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class RetrofitStringHelper {

    private Retrofit mRetrofit;

    /**
     * volatile makes the double-checked lock in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile RetrofitStringHelper mInstance;

    private RetrofitStringHelper(){
        //打印retrofit日志
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.e("RetrofitLog", "retrofitBack = " + message);
            }
        });
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        //自定义OkHttpClient
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(httpLoggingInterceptor)
                .readTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new HeaderInterceptor())
                .build();

        mRetrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(ServerSetting.api("http://203.0.113.10:81/"))
                .addConverterFactory(StringConvertFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    public static RetrofitStringHelper getInstance(){
        if (mInstance==null){
            synchronized (RetrofitStringHelper.class){
                if (mInstance==null)
                    mInstance =new RetrofitStringHelper();
            }
        }
        return mInstance;
    }

    public <T> T create(Class<T> service){
        return mRetrofit.create(service);
    }
}
