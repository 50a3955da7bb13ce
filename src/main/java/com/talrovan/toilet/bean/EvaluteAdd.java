package com.talrovan.toilet.bean;

/**
 * token string 用户唯一标识
 toiletsid int 厕所ID
 score string 评价
 content string 评论内容
 image stringbase64格式
 */

public class EvaluteAdd {

    public String token;
    public int toiletsid;
    public String score;
    public String content;
    public String image;
}
