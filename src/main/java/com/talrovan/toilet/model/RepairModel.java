/*
 * Submits a repair report: the RepairAdd bean is serialized by Gson to a UTF-8 JSON body, logged,
 * and posted, with the response passed through the inherited check.
 */
package com.talrovan.toilet.model;

import android.util.Log;

import com.google.gson.Gson;
import com.talrovan.toilet.api.RetrofitStringHelper;
import com.talrovan.toilet.api.ServerI;
import com.talrovan.toilet.base.BaseModel;
import com.talrovan.toilet.bean.RepairAdd;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;

public class RepairModel extends BaseModel {
    public Observable<String> repair(RepairAdd repairAdd){
        ServerI.RepairService repairService=RetrofitStringHelper.getInstance().create(ServerI.RepairService.class);
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"),new Gson().toJson(repairAdd));
        // Logged at error level under the tag "print", so the full serialized bean appears in
        // logcat.
        Log.e("print","报修参数:"+new Gson().toJson(repairAdd));
        return check(repairService.postRepair(body));
    }
}
