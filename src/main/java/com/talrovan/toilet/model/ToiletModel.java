/*
 * Fetches one toilet's details by id, one page at a time, through ToiletService and the inherited
 * check.
 */
package com.talrovan.toilet.model;

import com.talrovan.toilet.api.RetrofitStringHelper;
import com.talrovan.toilet.api.ServerI;
import com.talrovan.toilet.base.BaseModel;

import rx.Observable;

public class ToiletModel extends BaseModel {
    public Observable<String> queryToiletById(long toiletId,int pageNum){
        ServerI.ToiletService service=RetrofitStringHelper.getInstance().create(ServerI.ToiletService.class);
        // The page size is fixed at 20 per request.
        return check(service.queryToiletById(toiletId,pageNum,20));
    }
}
