/*
 * Loads two kinds of nearby toilet lists around a coordinate and radius and pushes them to one
 * list view. Both methods follow the same path: parse the body as a JSON array, then map it with
 * Gson to the matching bean type. Failures carry distinct codes: 0 for no data, -1 for unparsable
 * data, and -100 for a stream error with its message.
 */
package com.talrovan.toilet.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talrovan.toilet.bean.GeneralToiletListBean;
import com.talrovan.toilet.bean.IntelligenceToiletListBean;
import com.talrovan.toilet.model.MainListModel;
import com.talrovan.toilet.view.MainListView;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class MainListPresenter extends BasePresenter {
    private MainListModel mModel;
    private MainListView mView;

    public MainListPresenter(MainListView view) {
        this.mView = view;
        this.mModel = new MainListModel();
    }

    public void queryIntelligenceToiletList(double longitude, double latitude, final int radius) {
        mModel.queryIntelligenceToiletList(longitude, latitude, radius).subscribe(result -> {
            try {
                // The destroyed check comes before any parsing, so a late response does no work.
                if (mDestroy) return;
                JSONArray array = new JSONArray(result);
                Type type = new TypeToken<List<IntelligenceToiletListBean>>() {
                }.getType();
                List<IntelligenceToiletListBean> list = new Gson().fromJson(array.toString(), type);
                // An empty array becomes an empty list and is treated as no data. For example,
                // "[]" gives onGetListFail with code 0.
                if (list == null || list.size() <= 0) mView.onGetListFail("暂无数据", 0);
                else mView.onGetListSuccess(list);
            } catch (JSONException e) {
                e.printStackTrace();
                mView.onGetListFail("数据加载异常", -1);
            }
        }, throwable -> {
            if (mDestroy) return;
            mView.onGetListFail(throwable.getMessage(), -100);
        });
    }

    /**
     * Same flow as queryIntelligenceToiletList, but it maps into general toilet beans. The view
     * receives either list type through onGetListSuccess.
     */
    public void queryGeneralToiletList(double longitude, double latitude, final int radius) {
        mModel.queryGeneralToiletList(longitude, latitude, radius).subscribe(result -> {
            try {
                if (mDestroy) return;
                JSONArray array = new JSONArray(result);
                Type type = new TypeToken<List<GeneralToiletListBean>>() {
                }.getType();
                List<GeneralToiletListBean> list = new Gson().fromJson(array.toString(), type);
                if (list == null || list.size() <= 0) mView.onGetListFail("暂无数据", 0);
                else mView.onGetListSuccess(list);
            } catch (JSONException e) {
                e.printStackTrace();
                mView.onGetListFail("数据加载异常", -1);
            }
        }, throwable -> {
            if (mDestroy) return;
            mView.onGetListFail(throwable.getMessage(), -100);
        });
    }
}
