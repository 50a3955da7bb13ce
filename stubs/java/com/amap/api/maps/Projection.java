/* Stand-in for the AMap map SDK (a native renderer that cannot run here): only what this app calls. */
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

/** Web Mercator projection of the camera onto a view of the given size, the target at its centre. */
public final class Projection {
    private final CameraPosition camera;
    private final int width, height;
    private final float density;

    Projection(CameraPosition camera, int width, int height, float density) {
        this.camera = camera;
        this.width = width;
        this.height = height;
        this.density = density;
    }

    private static double worldSize(float zoom, float density) {
        return 256 * density * Math.pow(2, zoom);
    }

    private static double x(LatLng p, double size) {
        return (p.longitude + 180) / 360 * size;
    }

    private static double y(LatLng p, double size) {
        double s = Math.sin(Math.toRadians(p.latitude));
        return (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * size;
    }

    /**
     * camera.tilt is not used, so points project as if seen straight down, whereas the real map
     * draws a tilted camera in perspective.
     */
    public Point toScreenLocation(LatLng p) {
        double size = worldSize(camera.zoom, density);
        return new Point((int) Math.round(x(p, size) - x(camera.target, size) + width / 2.0),
                (int) Math.round(y(p, size) - y(camera.target, size) + height / 2.0));
    }

    public LatLng fromScreenLocation(Point point) {
        double size = worldSize(camera.zoom, density);
        double wx = x(camera.target, size) + point.x - width / 2.0;
        double wy = y(camera.target, size) + point.y - height / 2.0;
        double lng = wx / size * 360 - 180;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy / size))));
        return new LatLng(lat, lng);
    }

    boolean fits(LatLngBounds b, float zoom, int padding) {
        double size = worldSize(zoom, density);
        return Math.abs(x(b.northeast, size) - x(b.southwest, size)) <= width - 2 * padding
                && Math.abs(y(b.southwest, size) - y(b.northeast, size)) <= height - 2 * padding;
    }
}
