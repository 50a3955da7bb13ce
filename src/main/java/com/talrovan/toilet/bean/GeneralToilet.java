package com.talrovan.toilet.bean;

/**
 * id int 厕所id
 * name string 厕所名称
 * address string 厕所地址
 * type int 厕所类型 （0:便池  1:小便池 2:免费 3:收费 4:收费男厕 5:收费女厕 6:收费无障碍 7:收费独厕 8:其他 ）
 * pageindex int 当前页(默认1)
 * pagesize int 每页条数(默认10)
 */

public class GeneralToilet {

}
