package com.talrovan.toilet.view;

import java.util.List;

/**
 * Codes here are strings, unlike the int codes in sibling views.
 */
public interface FileView {
    void onUploadFileSuccess(String code);

    void onUploadFileFailure(String code, List<String> list);

    void onUploadPictureSuccess(String code);

    void onUploadPictureFailure(String code, List<String> list);
}
