package com.talrovan.toilet.bean;

/**
 * id int 厕所id
 * name string 厕所名称
 * city string 城市
 * address string 厕所地址
 * longitude double 精度
 * latitude latitude 纬度
 * allcount int 厕位总数
 * nancount int 男位总数
 * nvcount int 女位总数
 * cancount int 残位总数
 * keyongcount int 厕位可用数
 * type int 厕所类型 （0:普通厕所 1:智能厕所 ）
 * score int 评分 1-5 数字越高评分高
 */

public class MapDetail {

}
