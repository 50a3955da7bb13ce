package com.talrovan.toilet.bean;

/**
 *  公用厕所查询请求参数实体类
 */

public class Toilet {
    public long id;

    public String city;


    /**
     * city string(32) 城市
     * distance double 离当前位置的距离(百米)
     * latitude double 经度
     * longitude double 纬度
     * radius int 搜索半径(100M)
     * order string(32) 排序字段(默认id, 附近:distance)
     * type int 排序方式(默认0,0倒序/升序1)
     * pageindex int 当前页(默认1)
     * pagesize int 每页条数(默认10)
     */
    public long distance;
    public double latitude;
    public double longitude;

    public int radius;
    public int type;
    public int pageindex;
    public int pagesize;

    public int score;
}
