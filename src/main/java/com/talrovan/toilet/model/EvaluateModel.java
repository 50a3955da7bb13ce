/*
 * Sends an evaluation to the server and fetches the evaluation list. Each call builds its own
 * EvaluateService and returns the response string through the inherited check.
 */
package com.talrovan.toilet.model;

import android.util.Log;

import com.google.gson.Gson;
import com.talrovan.toilet.api.RetrofitStringHelper;
import com.talrovan.toilet.api.ServerI;
import com.talrovan.toilet.base.BaseModel;
import com.talrovan.toilet.bean.EvaluteAdd;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;

public class EvaluateModel extends BaseModel {
    /**
     * The bean is serialized by Gson twice: once as the UTF-8 JSON body and once for the
     * error-level log. Both therefore show the same fields.
     */
    public Observable<String> evaluateAdd(EvaluteAdd evaluteAdd){
        ServerI.EvaluateService evaluateService=RetrofitStringHelper.getInstance().create(ServerI.EvaluateService.class);
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"),new Gson().toJson(evaluteAdd));
        Log.e("print","报修参数:"+new Gson().toJson(evaluteAdd));
        return check(evaluateService.postEvaluateAdd(body));
    }

    public Observable<String> evaluates(){
        ServerI.EvaluateService evaluateService=RetrofitStringHelper.getInstance().create(ServerI.EvaluateService.class);
        return check(evaluateService.postEvaluates());
    }
}
