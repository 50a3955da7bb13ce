package com.talrovan.toilet.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.talrovan.toilet.IntelligentApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's location: fixes from the GPS provider, handed to every registered listener.
 */
public class LocationUtil implements LocationListener {

    public interface LocationChangeListener {
        void locationChange(AMapLocation location);
    }

    private static LocationUtil sInstance;
    private final List<LocationChangeListener> mListeners = new ArrayList<>();
    private AMapLocation mLocation;

    public static LocationUtil getInstance() {
        if (sInstance == null) sInstance = new LocationUtil();
        return sInstance;
    }

    private LocationManager manager() {
        return (LocationManager) IntelligentApplication.getInstance().getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Asks for fixes every 2 s; without the location permission nothing is asked.
     */
    public void startLocation() {
        try {
            manager().requestLocationUpdates(LocationManager.GPS_PROVIDER, 2000, 0, this, Looper.getMainLooper());
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    public void stopLocation() {
        manager().removeUpdates(this);
    }

    public void registerLocationListener(LocationChangeListener listener) {
        if (!mListeners.contains(listener)) mListeners.add(listener);
    }

    public void unregisterLocationListener(LocationChangeListener listener) {
        mListeners.remove(listener);
    }

    @Override
    public void onLocationChanged(Location location) {
        mLocation = new AMapLocation(location);
        for (LocationChangeListener listener : new ArrayList<>(mListeners)) {
            listener.locationChange(mLocation);
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    /**
     * The latest fix, or an empty one at 0,0 before the first.
     */
    public AMapLocation getLocation() {
        return mLocation != null ? mLocation : new AMapLocation(LocationManager.GPS_PROVIDER);
    }

    /**
     * The latest fix, or null before the first.
     */
    public LatLng getLatlng() {
        return mLocation == null ? null : new LatLng(mLocation.getLatitude(), mLocation.getLongitude());
    }

    public static boolean isOPen(Context context) {
        return ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Metres from the latest fix to the point, as a whole number; "" before the first fix.
     */
    public static String distanceStr(LatLng latLng) {
        LatLng here = getInstance().getLatlng();
        if (here == null || latLng == null) return "";
        return String.valueOf(Math.round(AMapUtils.calculateLineDistance(here, latLng)));
    }

    /**
     * "350m" below a kilometre, "1.2km" from there on.
     */
    public static String distanceStr(int meters) {
        return meters < 1000 ? meters + "m" : String.format(java.util.Locale.CHINA, "%.1fkm", meters / 1000f);
    }

    public static String distanceStr(double latitude, double longitude) {
        LatLng here = getInstance().getLatlng();
        if (here == null) return "";
        return distanceStr(Math.round(AMapUtils.calculateLineDistance(here, new LatLng(latitude, longitude))));
    }

    /**
     * Converts a GCJ-02 point to BD-09, the coordinates the Baidu map app takes; null stays null.
     */
    public static LatLng GCJ2BD(LatLng latLng) {
        if (latLng == null) return null;
        double x = latLng.longitude, y = latLng.latitude, pi = Math.PI * 3000.0 / 180.0;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * pi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * pi);
        return new LatLng(z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065);
    }
}
