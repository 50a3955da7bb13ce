package com.talrovan.toilet.bean;

/**
 * An installed map app: its package name and the name shown in the chooser.
 */
public class ThirdMap {
    private String packname;
    private String name;

    public ThirdMap(String packname, String name) {
        this.packname = packname;
        this.name = name;
    }

    public String getPackname() {
        return packname;
    }

    public String getName() {
        return name;
    }
}
