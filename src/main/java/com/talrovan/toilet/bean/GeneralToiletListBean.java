package com.talrovan.toilet.bean;

/**
 * A row of api/toilet/putonglist: the same fields as a common toilet on the map.
 */
public class GeneralToiletListBean extends MapCommonToilet {

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getLocation() {
        return location;
    }

    public String getCityname() {
        return cityname;
    }
}
