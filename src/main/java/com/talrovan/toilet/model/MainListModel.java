/*
 * Queries toilet lists around a longitude/latitude point, with a separate call for each of the two
 * list kinds. Both return the raw response string through the inherited check.
 */
package com.talrovan.toilet.model;

import com.talrovan.toilet.api.RetrofitStringHelper;
import com.talrovan.toilet.api.ServerI;
import com.talrovan.toilet.base.BaseModel;

import rx.Observable;

public class MainListModel extends BaseModel {
    /**
     * Arguments reach the service in the order lng, lat, radius; the general-list method below
     * differs only in its endpoint.
     */
    public Observable<String> queryIntelligenceToiletList(double lng,double lat,int radius){
        ServerI.MainService mainService=RetrofitStringHelper.getInstance().create(ServerI.MainService.class);
        return check(mainService.queryIntelligenceToiletList(lng,lat,radius));
    }

    public Observable<String> queryGeneralToiletList(double lng,double lat,int radius){
        ServerI.MainService mainService=RetrofitStringHelper.getInstance().create(ServerI.MainService.class);
        return check(mainService.queryGeneralToiletList(lng,lat,radius));
    }
}
