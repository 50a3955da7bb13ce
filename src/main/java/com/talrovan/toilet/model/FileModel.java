/*
 * Uploads local image files in one multipart request, turning each path into a form part and
 * handing the whole list to CommonService.
 */
package com.talrovan.toilet.model;

import com.talrovan.toilet.api.RetrofitStringHelper;
import com.talrovan.toilet.api.ServerI;
import com.talrovan.toilet.base.BaseModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

public class FileModel extends BaseModel {
    public Observable<String> uploadPictures(List<String> localFiles){
        ServerI.CommonService commonService=RetrofitStringHelper.getInstance().create(ServerI.CommonService.class);
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        List<MultipartBody.Part> parts=new ArrayList<>();

        // Each path becomes a part named "filename" that carries the file's own name. An empty
        // list sends no parts, and paths are not checked for existence here.
        for (String localFile : localFiles) {
            File file=new File(localFile);
            RequestBody fileRQ = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("filename", file.getName(), fileRQ);
            parts.add(part);
        }
        // This observable is returned as the service gives it, without the check wrapper used by
        // the other request methods.
        return commonService.uploadFileWithPart(parts);
    }
}
