/*
 * Shows a route between two points on an AMap map. The constructor turns the start and target into
 * LatLng once. addToMap draws one straight polyline between them, removeFromMap takes it off, and
 * zoomToSpan fits the camera to both ends. The polyline is kept in a field so removal can find it.
 */
package com.talrovan.toilet.maps.overlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;

/**
 * Draws a walking route on the map as a line from its start to its target.
 */
public class WalkRouteOverlay {
    private final AMap mAMap;
    private final LatLng mStart;
    private final LatLng mTarget;
    /**
     * Null until addToMap and null again after removeFromMap, so removeFromMap can be called more
     * than once.
     */
    private Polyline mPolyline;

    public WalkRouteOverlay(Context context, AMap aMap, WalkPath path, LatLonPoint start, LatLonPoint target) {
        this.mAMap = aMap;
        // LatLonPoint is the search SDK's point type, while drawing needs LatLng, so both ends are
        // converted here.
        this.mStart = new LatLng(start.getLatitude(), start.getLongitude());
        this.mTarget = new LatLng(target.getLatitude(), target.getLongitude());
    }

    public void addToMap() {
        mPolyline = mAMap.addPolyline(new PolylineOptions().add(mStart, mTarget).color(Color.rgb(0x2E, 0x9B, 0x4F)));
    }

    public void removeFromMap() {
        if (mPolyline != null) mPolyline.remove();
        mPolyline = null;
    }

    /**
     * Moves the camera so that the whole route shows.
     */
    public void zoomToSpan() {
        LatLngBounds bounds = LatLngBounds.builder().include(mStart).include(mTarget).build();
        // 100 is the padding, in pixels, kept around the bounds.
        mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
    }
}
