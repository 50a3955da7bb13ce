/*
 * Success and failure callbacks for file and picture uploads; each failure carries a message and a
 * string list.
 */
package com.talrovan.toilet.view;

import java.util.List;

public interface FileView {
    void onUploadFileSuccess(String fileName);

    void onUploadFileFailure(String msg, List<String> list);

    void onUploadPictureSuccess(String fileName);

    void onUploadPictureFailure(String msg, List<String> list);
}
