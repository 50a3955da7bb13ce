/*
 * Normalises a server JSON reply into a code, a message and an optional payload. Either
 * capitalised keys (Code, Message) or lowercase ones (code, msg) are accepted.
 */
package com.talrovan.toilet.bean;

import android.text.TextUtils;

import org.json.JSONObject;

public class ServerResult {
    private int code;//{“Code”:1}
    private String msg;
    private Object data;

    /**
     * A null or empty object, or a reply with no code key, sets code to 1. A reply with no message
     * key gets a fixed fallback text. Data is read only from "numberData", and a reply without
     * that key leaves data unchanged. Returns this.
     */
    public ServerResult parser(JSONObject jsonObject){
        if(null!=jsonObject && !TextUtils.isEmpty(jsonObject.toString())){

            if(jsonObject.has("Code")){
                code = jsonObject.optInt("Code");
            }else if(jsonObject.has("code")){
                code = jsonObject.optInt("code");
            }else{
                code = 1;
            }

            if(jsonObject.has("Message")){
                msg = jsonObject.optString("Message");
            }else if(jsonObject.has("msg")){
                msg = jsonObject.optString("msg");
            }else{
                msg = "未知异常";
            }

            if(jsonObject.has("numberData")){
                data = jsonObject.opt("numberData");
            }

        }else{
            code = 1;
        }

        return this;
    }


    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Never returns null. An absent payload comes back as an empty string, so callers can call
     * toString on the result directly.
     */
    public Object getData() {
        return null == data? "":data;
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ServerResult{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data='" + data + '\'' +
                '}';
    }
}
