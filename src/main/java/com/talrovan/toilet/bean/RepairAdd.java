package com.talrovan.toilet.bean;

/**
 *
 * token       string 用户唯一标识
 subject     string 主题类型  厕所ID
 voice       string 录音文件      base64格式
 voicelength int 录音长度
 content     string 录音内容
 image       string   base64格式
 *          （{"Code":1,"Message":"success"}）
 */

public class RepairAdd {
    public String token;
    public String subject;
    public String voice;
    public String voicelength;
    public String content;
    public String image;
}
