/*
 * Shared base for presenters. It holds the destroyed flag that subclass callbacks check, so
 * results that arrive after the owning screen is gone are not pushed to its view.
 */
package com.talrovan.toilet.presenter;

import android.accounts.NetworkErrorException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;
import javax.xml.transform.ErrorListener;

import org.json.JSONException;

public class BasePresenter {

    /**
     * Protected so every subclass callback can read it. It starts false and onDestroy sets it to
     * true.
     */
    protected boolean mDestroy = false;

    /**
     * Call this from the owning screen's teardown. Requests already in flight still complete; only
     * the view calls guarded by the flag are skipped.
     */
    public void onDestroy() {
        mDestroy = true;
    }

    private void errorHandle(Exception e,ErrorListener errorListener){
        if (e instanceof NetworkErrorException){

        }else if (e instanceof ConnectException){

        }else if (e instanceof SocketTimeoutException){

        }else if (e instanceof JSONException){

        }else if (e instanceof UnknownHostException){

        }else if (e instanceof SSLHandshakeException){

        }
    }
}
