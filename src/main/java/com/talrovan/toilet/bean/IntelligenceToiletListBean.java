/*
 * One row of the smart toilet list: an id, an address, coordinates, two counts and a score. It has
 * getters only, so its values come from whatever parses the response.
 */
package com.talrovan.toilet.bean;

/**
 * A row of api/toilet/zhinnenglist; the fields are those of MapDetail.
 */
public class IntelligenceToiletListBean {
    private int id;
    private String address;
    private double longitude;
    private double latitude;
    private int allcount;
    private int keyongcount;
    /**
     * Kept as a String here, unlike the int score in ToiletDetail.
     */
    private String score;

    public int getId() {
        return id;
    }

    public String getAddress() {
        return address;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public int getAllcount() {
        return allcount;
    }

    public int getKeyongcount() {
        return keyongcount;
    }

    public String getScore() {
        return score;
    }
}
