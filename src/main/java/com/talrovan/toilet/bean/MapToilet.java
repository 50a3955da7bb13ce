package com.talrovan.toilet.bean;

/**
 * 厕所基本属性
 *
 *     地图展示的厕所标签类
 */

public class MapToilet {

}
