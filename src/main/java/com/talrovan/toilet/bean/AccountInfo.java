/*
 * Holds the signed-in account's profile and token and moves it between a server JSON reply and the
 * app's SpUtil storage. parser builds a fresh NumberDataBean from a JSON string. saveUserInfo then
 * stores the whole object under "account" and copies username, password, id and token into
 * separate user-info entries. clearAccount writes null over those same five entries. parser writes
 * the nested bean's private fields directly, which Java allows from the enclosing class.
 */
package com.talrovan.toilet.bean;

import com.talrovan.toilet.util.SpUtil;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountInfo implements Serializable{

    public NumberDataBean numberData;
    /**
     * Static because it needs no instance. It writes null over the "account" object and the same
     * four user-info keys that saveUserInfo fills, so the two stay paired.
     */
    public static void clearAccount() {

        SpUtil.saveObject("account", null);

        SpUtil.putUserInfo("username", null);
        SpUtil.putUserInfo("password", null);
        SpUtil.putUserInfo("id", null);
        SpUtil.putUserInfo("token", null);
    }
    /**
     * Call after parser or setNumberData, because the id and token are read from numberData. A
     * null bean throws NullPointerException after save() has already stored the object. The id is
     * stored as text, so 42 becomes "42".
     */
    public void saveUserInfo(String username,String password) {
        save();
        SpUtil.putUserInfo("username", username);
        SpUtil.putUserInfo("password", password);
        SpUtil.putUserInfo("id", getNumberData().getId()+"");
        SpUtil.putUserInfo("token", getNumberData().getToken());
    }

    /**
     * Replaces numberData with a new bean on each call and returns this for chaining, or null if
     * the text is not a JSON object. Missing keys fall back to org.json defaults, 0 for ints and
     * an empty string for strings, so {"Id":7} gives id 7 and token "".
     */
    public AccountInfo parser(String json){
        try {
            JSONObject jsonObject = new JSONObject(json);
            if(null!=jsonObject){
                numberData = new NumberDataBean();
                // The key is "Id" with a capital I. org.json keys are case-sensitive, so a reply
                // that sends "id" would read as 0.
                numberData.Id = jsonObject.optInt("Id");
                numberData.username = jsonObject.optString("username");
                numberData.password = jsonObject.optString("password");
                numberData.nickname = jsonObject.optString("nickname");
                numberData.image = jsonObject.optString("image");
                numberData.token = jsonObject.optString("token");
                numberData.pageindex = jsonObject.optInt("pageindex");
                numberData.pagesize = jsonObject.optInt("pagesize");

            }
            return this;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Stores this object under the "account" key, the same key clearAccount nulls, and returns
     * this so it can follow parser in one chain.
     */
    public AccountInfo save(){
        SpUtil.saveObject("account", this);
        return this;
    }

    public NumberDataBean getNumberData() {
        return numberData;
    }

    public void setNumberData(NumberDataBean numberData) {
        this.numberData = numberData;
    }

    @Override
    public String toString() {
        return "AccountInfo{" +
                "numberData=" + numberData +
                '}';
    }

    /**
     * Profile fields of one account. AccountInfo.parser sets them directly rather than through
     * these setters.
     */
    public static class NumberDataBean implements Serializable{

        private int Id;
        private String username;
        private String password;
        private String nickname;
        private String image;
        private String token;
        private int pageindex;
        private int pagesize;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public int getPageindex() {
            return pageindex;
        }

        public void setPageindex(int pageindex) {
            this.pageindex = pageindex;
        }

        public int getPagesize() {
            return pagesize;
        }

        public void setPagesize(int pagesize) {
            this.pagesize = pagesize;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
