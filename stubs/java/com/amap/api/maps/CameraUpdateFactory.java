/* Stand-in for the AMap map SDK (a native renderer that cannot run here): only what this app calls. */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate((c, p) -> new CameraPosition(c.target, zoom, c.tilt));
    }

    public static CameraUpdate changeTilt(float tilt) {
        return new CameraUpdate((c, p) -> new CameraPosition(c.target, c.zoom, tilt));
    }

    public static CameraUpdate changeLatLng(LatLng target) {
        return new CameraUpdate((c, p) -> new CameraPosition(target, c.zoom, c.tilt));
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate((c, p) -> new CameraPosition(target, zoom, c.tilt));
    }

    /** Centres the bounds and takes the largest zoom at which they fit in the view, less padding. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate((c, p) -> {
            LatLng center = new LatLng((bounds.southwest.latitude + bounds.northeast.latitude) / 2,
                    (bounds.southwest.longitude + bounds.northeast.longitude) / 2);
            float zoom = AMap.MAX_ZOOM;
            while (zoom > AMap.MIN_ZOOM && !p.fits(bounds, zoom, padding)) zoom -= 0.5f;
            return new CameraPosition(center, zoom, c.tilt);
        });
    }
}
