/*
 * Submits a new evaluation and loads the evaluation list, reporting each outcome to the view. The
 * add path signals only success, or the error message with -1. The list path converts the JSON
 * array body into typed beans and reports every failure with the same fixed message and code 0.
 */
package com.talrovan.toilet.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talrovan.toilet.bean.Evaluates;
import com.talrovan.toilet.bean.EvaluteAdd;
import com.talrovan.toilet.model.EvaluateModel;
import com.talrovan.toilet.view.EvaluateView;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class EvaluatePresenter extends BasePresenter{
    private EvaluateModel mModel;
    private EvaluateView mView;
    private Gson mGson = new Gson();

    public EvaluatePresenter(EvaluateView view){
        this.mView = view;
        this.mModel = new EvaluateModel();
    }

    public void evaluateAdd(EvaluteAdd add){
        // The response body is not inspected, so any emitted value counts as a successful add.
        mModel.evaluateAdd(add).subscribe(result -> {
            if (mDestroy) return;
            mView.evaluateAdd(true);
        },throwable -> {
            if (mDestroy) return;
            mView.Error(throwable.getMessage(),-1);
        });
    }

    public void evaluates(){
        mModel.evaluates().subscribe(result -> {
            try {
                // Parsing into a JSONArray first rejects a body that is not an array, which then
                // lands in the catch below.
                JSONArray array = new JSONArray(result);
                Type type = new TypeToken<List<Evaluates.NumberDataBean>>(){}.getType();
                List<Evaluates.NumberDataBean> list = new Gson().fromJson(array.toString(),type);
                // An empty array gives an empty list, not null, so "[]" goes to evaluates() rather
                // than evaluatesError.
                if (list == null) mView.evaluatesError("暂无数据",0);
                else mView.evaluates(list);
            } catch (JSONException e) {
                e.printStackTrace();
                mView.evaluatesError("暂无数据",0);
            }
        },throwable -> {
            if (mDestroy) return;
            mView.evaluatesError("暂无数据",0);
        });
    }
}
