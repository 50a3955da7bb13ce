/*
 * Callbacks delivering a list of Toilet items, or an int code and a message.
 */
package com.talrovan.toilet.view;

import com.talrovan.toilet.bean.Toilet;

import java.util.List;

public interface MainMapView {

    void onToiletSuccess(List<Toilet> list);
    void onToiletFailure(int code, String msg);
}
