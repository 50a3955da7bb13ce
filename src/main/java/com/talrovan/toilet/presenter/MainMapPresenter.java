/*
 * Requests both kinds of toilets around a point in one call and splits the combined result into
 * separate view callbacks. The model already delivers a typed result object, so no JSON handling
 * happens here.
 */
package com.talrovan.toilet.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.talrovan.toilet.bean.MapCommonToilet;
import com.talrovan.toilet.bean.MapIntelligentToilet;
import com.talrovan.toilet.model.MainMapModel;
import com.talrovan.toilet.view.MainMapView;
import com.talrovan.toilet.view.MapToiletView;

import java.util.List;

public class MainMapPresenter extends BasePresenter {
    private MainMapModel mModel;
    private MapToiletView mView;
    private Gson mGson;
    private int pageIndex = 1;

    private MainMapView mMapView;

    public MainMapPresenter(MapToiletView view) {
        this.mView = view;
        this.mModel = new MainMapModel();
        this.mGson = new Gson();
    }

    public void requestMapToiletList(double lng, double lat, int radius) {
        Log.e("print", "longitude:" + lng + "latitude:" + lat);
        mModel.getMapToiletList(lng, lat, radius).subscribe(result -> {
            if (mDestroy) return;
            List<MapCommonToilet> commonToilets = result.commonToilets;
            List<MapIntelligentToilet> intellogentToilets = result.intellogentToilets;
            // A non-empty list of either kind counts as found, and onGetToiletSuccess fires once
            // before the per-kind callbacks.
            if ((commonToilets != null && commonToilets.size() > 0) || (intellogentToilets != null && intellogentToilets.size() > 0)) {
                mView.onGetToiletSuccess();
                // Each kind is delivered only when non-empty. For example, 0 common and 3
                // intelligent toilets give onGetToiletSuccess, then only onGetIntelligenceToilets.
                if (commonToilets != null && commonToilets.size() > 0) mView.onGetCommonToilets(commonToilets);
                if (intellogentToilets != null && intellogentToilets.size() > 0)
                    mView.onGetIntelligenceToilets(intellogentToilets);
            } else {
                // Code -2 means the request worked but both lists were null or empty. The -1 below
                // marks a failed request.
                mView.onGetIToiletsFail(-2, "未找到附近公厕");
            }
        }, throwable -> {
            if (mDestroy) return;
            mView.onGetIToiletsFail(-1, "搜索附近厕所失败");
            Log.e("print", String.valueOf(throwable.getMessage()));
        });
    }
}
