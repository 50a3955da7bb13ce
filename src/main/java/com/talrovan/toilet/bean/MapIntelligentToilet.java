package com.talrovan.toilet.bean;

import com.amap.api.maps.model.LatLng;

/**
 * “data": [{
 * "id": 1,
 * "name": "动物园后门前旱厕",
 * "city": "合肥",
 * "address": "合肥动物园后门",
 * "longitude": 117.364368,
 * "latitude": 31.914008,
 * "allcount": 10,
 * "nancount": 4,
 * "nvcount": 4,
 * "cancount": 2,
 * "keyongcount": 6,
 * "type": 0,
 * "distance": 1642,
 * "score": 3
 * }]
 */

public class MapIntelligentToilet extends MapToilet{

    public String city;
    public int pageindex;
    public int pagesize;
    public int id;
    public String address;
    public double longitude;
    public double latitude;
    public int allcount;
    public int nancount;
    public int nvcount;
    public int cancount;
    public int keyongcount;
    public int type;
    public String distance;
    public int radius;
    public int score;

    public LatLng getLatLng(){
        return new LatLng(latitude,longitude);
    }
}
