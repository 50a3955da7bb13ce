/*
 * Loads one toilet's detail by id and page index, parsing the body directly into a detail bean
 * with Gson. The view gets the bean, or code 0 with either a fixed no-data message or the error
 * text. The overload that takes a LatLng also fills in a fallback position when the returned
 * coordinates are unusable.
 */
package com.talrovan.toilet.presenter;

import android.util.Log;

import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;
import com.talrovan.toilet.bean.ToiletDetail;
import com.talrovan.toilet.model.ToiletModel;
import com.talrovan.toilet.view.ToiletView;

public class ToiletPresenter extends BasePresenter {
    private ToiletView mView;
    private ToiletModel mModel;
    public ToiletPresenter(ToiletView view){
        this.mView = view;
        this.mModel = new ToiletModel();
    }

    public void queryToiletById(long id,int pageIndex){
        mModel.queryToiletById(id,pageIndex).subscribe(result -> {
            Log.e("print",result);
            if (mDestroy) return;
            Gson gson = new Gson();
            // The body is parsed as a single object rather than an array, and a null result from
            // Gson becomes the no-data failure.
            ToiletDetail.NumberDataBean detail = gson.fromJson(result,ToiletDetail.NumberDataBean.class);
            if (detail == null) mView.onToiletFailure(0,"暂无数据");
            else mView.onToiletSuccess(detail);
        },throwable -> {
            Log.e("print",String.valueOf(throwable.getMessage()));
            mView.onToiletFailure(0,throwable.getMessage());
        });
    }

    public void queryToiletById(long id, int pageIndex, LatLng latLng){
        mModel.queryToiletById(id,pageIndex).subscribe(result -> {
            Log.e("print",result);
            if (mDestroy) return;
            Gson gson = new Gson();
            ToiletDetail.NumberDataBean detail = gson.fromJson(result,ToiletDetail.NumberDataBean.class);
            if (detail == null) mView.onToiletFailure(0,"暂无数据");
            else {
                // Longitude at or below 0, or latitude below 0, replaces both coordinates with the
                // caller's point. For example, longitude 0 and latitude 30 both become latLng's
                // values, so a partly valid pair is not kept.
                if (detail.getLongitude() <= 0 || detail.getLatitude() < 0) {
                    detail.setLatitude(latLng.latitude);
                    detail.setLongitude(latLng.longitude);
                }
                mView.onToiletSuccess(detail);
            }
        },throwable -> {
            Log.e("print",String.valueOf(throwable.getMessage()));
            mView.onToiletFailure(0,throwable.getMessage());
        });
    }
}
