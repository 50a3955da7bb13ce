/*
 * Callbacks for a list of AppBaseInfo.NumberDataBean items, or an int code and a message.
 */
package com.talrovan.toilet.view;

import com.talrovan.toilet.bean.AppBaseInfo;

import java.util.List;

public interface AppBaseInfoView {

    void onSuccess(List<AppBaseInfo.NumberDataBean> list);

    void onFailure(int code,String msg);

}
