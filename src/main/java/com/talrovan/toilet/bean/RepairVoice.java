/*
 * Mutable holder for one recorded clip, filled through its setters. It keeps two paths, cachePath
 * and path, and stores the clip's length as a String rather than a number.
 */
package com.talrovan.toilet.bean;

/**
 * One recorded repair clip: its file and its length in seconds.
 */
public class RepairVoice {
    private String cachePath;
    private String path;
    private String time;

    public String getCachePath() {
        return cachePath;
    }

    public void setCachePath(String cachePath) {
        this.cachePath = cachePath;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
