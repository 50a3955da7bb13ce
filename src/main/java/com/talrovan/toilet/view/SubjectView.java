/*
 * Callbacks for a SubJect.NumberDataBean list, or an int code with a message.
 */
package com.talrovan.toilet.view;

import com.talrovan.toilet.bean.SubJect;

import java.util.List;

public interface SubjectView {

    void onSubjectSuccess(List<SubJect.NumberDataBean> list);
    void onSubjectFailure(int code,String msg);
}
