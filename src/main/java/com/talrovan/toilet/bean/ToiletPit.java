package com.talrovan.toilet.bean;

/**
 * 备注-标注-种类
 * type int 厕所类型 （type=0:便池  type=1:小便池  ）
 * name string 厕位名称
 * isactive int 厕位状态 ( 0:可用 1:弃用 2:占用 ）
 */

public class ToiletPit {

    public int type;
    public int isactive;
    public String name;
}
