package com.talrovan.toilet.bean;

/**
 *          username string 手机号，唯一标识
 password string 密码 md5
 nickname string 昵称
 image string base64格式
 yzm string验证码
 js_code string 微信小程序id
 */

public class RegisterAdd {

    public String username;
    public String password;
    public String nickname;
    public String image;
    public String yzm;
    public String token;
    public String js_code;
}
