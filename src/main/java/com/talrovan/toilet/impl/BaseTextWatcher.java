/*
 * Base TextWatcher that reports the text length to onChange after each change, for subclasses to
 * override. Text longer than 140 characters shows a toast instead, and onChange is not called for
 * it.
 */
package com.talrovan.toilet.impl;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import com.talrovan.toilet.util.ToastUtil;

public class BaseTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        Log.e("print","charSequence:" + charSequence.toString());
        String str = charSequence.toString();
        // 140 characters still reaches onChange, while 141 triggers the toast. The text itself is
        // never trimmed.
        if(str.length()<=140){
            onChange(str.length());
        }else {
            ToastUtil.showShortToast("输入内容太长啦...");
        }


    }

    public void onChange(int num){

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
