/*
 * Loads the map's toilet data in one request and splits the JSON reply into two typed lists held
 * on the model itself. The raw string passes through the inherited check, then a flatMap parses it
 * and emits this same model instance. Subscribers therefore read intellogentToilets and
 * commonToilets from it after onNext. Each call overwrites both fields, so concurrent calls on one
 * instance share that state.
 */
package com.talrovan.toilet.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talrovan.toilet.api.RetrofitStringHelper;
import com.talrovan.toilet.api.ServerI;
import com.talrovan.toilet.base.BaseModel;
import com.talrovan.toilet.bean.MapCommonToilet;
import com.talrovan.toilet.bean.MapIntelligentToilet;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

public class MainMapModel extends BaseModel {
    /**
     * Null until the first successful parse; after that it is a list, empty when the "zhineng" key
     * is absent. commonToilets follows the same rule for "putong".
     */
    public List<MapIntelligentToilet> intellogentToilets;
    public List<MapCommonToilet> commonToilets;
    public Observable<MainMapModel> getMapToiletList(double lng,double lat,int radius){
        ServerI.MainService mainService=RetrofitStringHelper.getInstance().create(ServerI.MainService.class);
        // A reply that is not a JSON object raises a JSONException. That exception is turned into
        // an error emission, not thrown, so the subscriber sees it in onError.
        return check(mainService.getMapToiletList(lng,lat,radius)).flatMap(new Func1<String, Observable<MainMapModel>>() {
            @Override
            public Observable<MainMapModel> call(String result) {
                //解析json数据,分为智能厕所和普通厕所
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    Type type1=new TypeToken<List<MapIntelligentToilet>>(){}.getType();
                    Type type2=new TypeToken<List<MapCommonToilet>>(){}.getType();
                    Gson gson=new Gson();
                    if(jsonObject.has("zhineng")){
                        intellogentToilets=gson.fromJson(jsonObject.optJSONArray("zhineng").toString(),type1);
                    }else {
                        intellogentToilets=new ArrayList<>();
                    }

                    if(jsonObject.has("putong")){
                        commonToilets=gson.fromJson(jsonObject.optJSONArray("putong").toString(),type2);
                    }else {
                        commonToilets=new ArrayList<>();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    return Observable.error(e);
                }
                return Observable.just(MainMapModel.this);
            }
        });
    }
}
