/*
 * Callbacks delivering one ToiletDetail.NumberDataBean, or an int code and a message on failure.
 */
package com.talrovan.toilet.view;

import com.talrovan.toilet.bean.ToiletDetail;

public interface ToiletView {

    void onToiletSuccess(ToiletDetail.NumberDataBean detailDataBeans);
    void onToiletFailure(int code, String msg);
}
