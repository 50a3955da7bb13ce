/*
 * Map model for one public toilet whose position arrives as a single "longitude,latitude" text
 * field, as in the sample block below. The coordinate getters parse that text on every call.
 * getLatLng passes them to an AMap LatLng in latitude-then-longitude order.
 */
package com.talrovan.toilet.bean;

import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;

public class MapCommonToilet extends MapToilet{

    /**
     * name : 阜阳何家老街路公用厕所
     * location : 115.796725,33.023357
     * address : 安徽省阜阳市颍州区潜龙路何家老街路
     * pname : 安徽省
     * cityname : 阜阳市
     * adname : 颍州区
     * citycode : 0558
     * adcode : 341202
     * pcode : 340000
     * distance : 102372
     */

    public String name;
    public String location;
    public String address;
    public String pname;
    public String cityname;
    public String adname;
    public int citycode;
    public String adcode;
    public String pcode;
    public int type = 0;
    public String id;
    public String distance;

    public LatLng getLatLng() {
        return new LatLng(getLatitude(), getLongitude());
    }

    private float longitude;
    private float latitude;

    // location is "longitude,latitude"
    public float getLongitude(){
        // An empty location, or one without a comma, yields 0 instead of a parse failure, so
        // "115.79" alone places the toilet at 0,0.
        if(TextUtils.isEmpty(location)){
            return 0;
        }
        if(-1==location.indexOf(",")){
            return 0;
        }
       // Takes the text before the first comma. "115.796725,33.023357" gives 115.796725, held as a
       // float with about seven significant digits.
       return Float.valueOf(location.split(",")[0]);
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public float getLatitude() {
        if(TextUtils.isEmpty(location)){
            return 0;
        }
        if(-1==location.indexOf(",")){
            return 0;
        }
        // Takes the second comma-separated part, which is 33.023357 in the sample.
        return Float.valueOf(location.split(",")[1]);
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }
}
