/*
 * Fetches one page of system messages for a phone number and a message type, returning the raw
 * response through the inherited check.
 */
package com.talrovan.toilet.model;

import android.util.SparseArray;

import com.talrovan.toilet.api.RetrofitStringHelper;
import com.talrovan.toilet.api.ServerI;
import com.talrovan.toilet.base.BaseModel;
import com.talrovan.toilet.bean.SystemMessasge;

import rx.Observable;

public class SystemMsgModel extends BaseModel {
    public SparseArray<SystemMessasge> systemMsgModel;

    /**
     * The four arguments reach MineService unchanged and in order; paging values are not
     * range-checked here.
     */
    public Observable<String> querySystemMsgList(String phone, String type, int pageNum, int pageSize){
        ServerI.MineService mineService=RetrofitStringHelper.getInstance().create(ServerI.MineService.class);
        return check(mineService.querySystemMsgList(phone,type,pageNum,pageSize));
    }
}
