/*
 * Loads one toilet's details, including its lists of boys' and girls' pits, and keeps the parsed
 * result in this model's public fields. Both request methods fetch the same endpoint, run the
 * reply through check and hand it to praseModel, which overwrites the fields; each then emits one
 * of the two lists. Calling both therefore makes two requests, and the fields reflect whichever
 * reply was parsed last. The count methods read those stored lists, so they mean something only
 * after a request has succeeded.
 */
package com.talrovan.toilet.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talrovan.toilet.api.RetrofitStringHelper;
import com.talrovan.toilet.api.ServerI;
import com.talrovan.toilet.base.BaseModel;
import com.talrovan.toilet.bean.ToiletPit;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

public class ToiletPitDetailModel extends BaseModel {
    public int id;
    public double longitude;
    public double latitude;
    public String address;
    public String city;
    public int type;
    public int radius;
    public int score;
    public int scorenumber;

    public List<ToiletPit> boyseat;
    public List<ToiletPit> girlseat;


    public Observable<List<ToiletPit>> requestToiletBoyPitDetail(long toiletId){
        ServerI.ToiletService service=RetrofitStringHelper.getInstance().create(ServerI.ToiletService.class);
        return  check(service.queryToiletPitDetail(toiletId)).flatMap(new Func1<String, Observable<List<ToiletPit>>>() {
            @Override
            public Observable<List<ToiletPit>> call(String s) {
                // An empty reply skips parsing and emits a new empty list, leaving every field as
                // it was.
                if (TextUtils.isEmpty(s)){
                    return Observable.just(new ArrayList<ToiletPit>());
                }
                ToiletPitDetailModel.this.praseModel(s);
                return Observable.just(ToiletPitDetailModel.this.boyseat);
            }
        });
    }

    /**
     * Mirrors the boys' method but emits girlseat; it issues its own request rather than reusing a
     * reply already parsed.
     */
    public Observable<List<ToiletPit>> requestToiletGirlPitDetail(long toiletId){
        ServerI.ToiletService service=RetrofitStringHelper.getInstance().create(ServerI.ToiletService.class);
        return  check(service.queryToiletPitDetail(toiletId)).flatMap(new Func1<String, Observable<List<ToiletPit>>>() {
            @Override
            public Observable<List<ToiletPit>> call(String s) {
                if (TextUtils.isEmpty(s)){
                    return Observable.just(new ArrayList<ToiletPit>());
                }
                ToiletPitDetailModel.this.praseModel(s);
                return Observable.just(ToiletPitDetailModel.this.girlseat);
            }
        });
    }

    /**
     * Counts boys' pits whose isactive is 0; for pits with isactive 0, 1, 0 the result is 2.
     * Returns 0 before any successful parse.
     */
    public int getBoyUsefulCount(){
        if (boyseat==null){
            return 0;
        }
        int count= 0;
        for (ToiletPit pit : boyseat) {
            if (pit.isactive==0){
                count++;
            }
        }
        return count;
    }

    /**
     * The same count as getBoyUsefulCount, taken over girlseat.
     */
    public int getGirlUsefulCount(){
        if (girlseat==null){
            return 0;
        }
        int count= 0;
        for (ToiletPit pit : girlseat) {
            if (pit.isactive==0){
                count++;
            }
        }
        return count;
    }


    /**
     * A reply that is not a JSON object also ends in the catch block and is rethrown as a
     * RuntimeException. Because this runs inside the flatMap function, RxJava delivers it to the
     * subscriber's onError.
     */
    private void praseModel(String s){
        try {
            Gson gson=new Gson();
            JSONObject jsonObject=new JSONObject(s);
            // Scalar fields use optInt, optDouble and optString, so a missing key gives 0, NaN or
            // an empty string instead of an exception.
            id=jsonObject.optInt("id");
            longitude=jsonObject.optDouble("longitude");
            latitude=jsonObject.optDouble("latitude");
            address=jsonObject.optString("address");
            city=jsonObject.optString("city");
            type=jsonObject.optInt("type");
            radius=jsonObject.optInt("radius");
            score=jsonObject.optInt("score");
            scorenumber=jsonObject.optInt("scorenumber");

            Type resultType=new TypeToken<List<ToiletPit>>(){}.getType();

            // getJSONArray throws when a key is missing or not an array, and the request then
            // fails. Because boyseat is parsed first, a bad girlseat leaves boyseat new and
            // girlseat old.
            boyseat=gson.fromJson(jsonObject.getJSONArray("boyseat").toString(),resultType);
            girlseat=gson.fromJson(jsonObject.getJSONArray("girlseat").toString(),resultType);
        } catch (JSONException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }
}
