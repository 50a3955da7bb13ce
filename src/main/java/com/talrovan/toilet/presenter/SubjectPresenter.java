/*
 * Loads the subject list from the model, turns the JSON array body into typed beans and reports
 * them to the view. A parse failure and a stream error both go to onSubjectFailure with code 0:
 * the first with a fixed message, the second with the error text.
 */
package com.talrovan.toilet.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talrovan.toilet.bean.SubJect;
import com.talrovan.toilet.model.SubjectModel;
import com.talrovan.toilet.view.SubjectView;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class SubjectPresenter extends BasePresenter{
    private SubjectModel mModel;
    private SubjectView mView;

    public SubjectPresenter(SubjectView view){
        this.mView = view;
        this.mModel = new SubjectModel();
    }

    public void subjects(){
        mModel.subjects().subscribe(result -> {
            Log.e("print",result);
            if (mDestroy) return;
            try {
                JSONArray array = new JSONArray(result);
                // TypeToken keeps the generic list element type, so Gson returns subject beans
                // instead of untyped maps.
                Type type = new TypeToken<List<SubJect.NumberDataBean>>(){}.getType();
                List<SubJect.NumberDataBean> list = new Gson().fromJson(array.toString(),type);
                // The input is always array text, so an empty "[]" yields an empty list and is
                // passed to onSubjectSuccess.
                if (list == null) mView.onSubjectFailure(0,"暂无数据");
                else mView.onSubjectSuccess(list);
            } catch (JSONException e) {
                e.printStackTrace();
                mView.onSubjectFailure(0,"数据解析异常");
            }
        },throwable -> {
            Log.e("print",String.valueOf(throwable.getMessage()));
            mView.onSubjectFailure(0,throwable.getMessage());
        });

    }
}
