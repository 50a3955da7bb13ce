/*
 * Uploads local files through the model on an IO thread and parses the server reply on the main
 * thread, expecting a numberData object that carries a filename. uploadImage wraps one path and
 * delegates to uploadPictures. uploadFiles sends through the same model upload but uses a looser
 * parse and its own view callbacks. On failure the original path list goes back to the view so it
 * can retry or clean up.
 */
package com.talrovan.toilet.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.talrovan.toilet.model.FileModel;
import com.talrovan.toilet.view.FileView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FilePresenter extends BasePresenter {
    private FileModel mModel;
    private FileView mView;
    private Gson mGson = new Gson();

    public FilePresenter(FileView view) {
        this.mView = view;
        this.mModel = new FileModel();
    }

    public void uploadImage(String path) {
        // A null or empty path is ignored, and no view callback fires.
        if (TextUtils.isEmpty(path)) return;
        List<String> list = new ArrayList<>();
        list.add(path);
        uploadPictures(list);
    }

    public void uploadPictures(List<String> paths) {
        // subscribeOn moves the upload to the IO scheduler, and observeOn delivers both result and
        // error on the main thread, where view calls run.
        mModel.uploadPictures(paths).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            Log.e("print", "upload result:" + result);
            if (mDestroy) return;
            try {
                JSONObject jsonObject = new JSONObject(result);
                JSONObject object = jsonObject.optJSONObject("numberData");
                // Success needs both a numberData object and a non-empty filename. For example,
                // {"numberData":{}} fails here with the fixed message.
                if (object != null && object.has("filename")) {
                    String fileName = object.optString("filename");
                    if (TextUtils.isEmpty(fileName)) mView.onUploadPictureFailure("图片上传出错了,请重新选择...", paths);
                    else mView.onUploadPictureSuccess(fileName);
                } else mView.onUploadPictureFailure("图片上传出错了,请重新选择...", paths);
            } catch (JSONException e) {
                e.printStackTrace();
                mView.onUploadPictureFailure("图片上传出错了,请重新选择...", paths);
            }
        }, throwable -> {
            if (mDestroy) return;
            mView.onUploadPictureFailure(throwable.getMessage(), paths);
        });
    }

    public void uploadFiles(List<String> paths) {
        mModel.uploadPictures(paths).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            Log.e("print", "upload result:" + result);
            if (mDestroy) return;
            try {
                // getJSONObject throws when numberData is missing, so that case becomes
                // onUploadFileFailure carrying the exception text.
                JSONObject jsonObject = new JSONObject(result).getJSONObject("numberData");
                // optString returns an empty string when filename is absent. So {"numberData":{}}
                // reaches onUploadFileSuccess with "", unlike uploadPictures.
                String fileName = jsonObject.optString("filename");
                mView.onUploadFileSuccess(fileName);
            } catch (JSONException e) {
                e.printStackTrace();
                mView.onUploadFileFailure(e.getMessage(), paths);
            }
        }, throwable -> {
            if (mDestroy) return;
            mView.onUploadFileFailure(throwable.getMessage(), paths);
        });
    }
}
