/*
 * Holds one message entry's title, description, date text and read flag, all set once by the
 * constructor.
 */
package com.talrovan.toilet.bean;

/**
 *     关于消息类型的封装
 */

public class SystemMessasge {
    public String title;
    public String desc;
    public String date;
    public boolean isReaded;

    public SystemMessasge(String title, String desc, String date, boolean isReaded) {
        this.title = title;
        this.desc = desc;
        this.date = date;
        this.isReaded = isReaded;
    }
}
