/*
 * Generic list callbacks: a list typed by E, or an error string with a code.
 */
package com.talrovan.toilet.view;

import java.util.List;

public interface MainListView<E> {

    void onGetListSuccess(List<E> list);
    void onGetListFail(String error,int code);
}
