/*
 * Callbacks for a ToiletPit list, a pair of int values, or a failure with an int code and a
 * message.
 */
package com.talrovan.toilet.view;

import com.talrovan.toilet.bean.ToiletPit;

import java.util.List;

public interface ToiletPitDetailView {
    void getToiletPitDetailSuccess(List<ToiletPit> list);
    void getToiletPitUseful(int number,int userful);
    void getToiletPitDetailFail(int code,String msg);
}
