/*
 * Fetches a list of base info records from the model, turns the JSON array body into typed beans
 * and hands them to the view. Every parse failure and every stream error goes to the view's
 * failure callback with code 0.
 */
package com.talrovan.toilet.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talrovan.toilet.bean.AppBaseInfo;
import com.talrovan.toilet.model.AppBaseInfoModel;
import com.talrovan.toilet.view.AppBaseInfoView;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class AppBaseInfoPresenter extends BasePresenter{
    private AppBaseInfoModel mModel;
    private AppBaseInfoView mView;

    public AppBaseInfoPresenter(AppBaseInfoView view){
        this.mView = view;
        this.mModel = new AppBaseInfoModel();
    }

    public void appBaseInfo(){
        mModel.appBaseInfo().subscribe(result -> {
            Log.e("print",result);
            // Once onDestroy has run, the view is skipped, but the raw result is still logged
            // first.
            if (mDestroy) return;
            try {
                JSONArray array = new JSONArray(result);
                // The anonymous TypeToken subclass keeps the generic element type at runtime, so
                // Gson builds a list of NumberDataBean instead of untyped maps.
                Type type = new TypeToken<List<AppBaseInfo.NumberDataBean>>(){}.getType();
                List<AppBaseInfo.NumberDataBean> list = new Gson().fromJson(array.toString(),type);
                // The input is always array text, so an empty body of "[]" parses to an empty list
                // rather than null and still reaches onSuccess.
                if (list == null) mView.onFailure(0,"暂无数据");
                else mView.onSuccess(list);
            } catch (JSONException e) {
                e.printStackTrace();
                mView.onFailure(0,"数据解析异常");
            }
        },throwable -> {
            // String.valueOf keeps the log call from receiving a null message.
            Log.e("print",String.valueOf(throwable.getMessage()));
            mView.onFailure(0,throwable.getMessage());
        });

    }
}
