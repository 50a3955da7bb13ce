/* Stand-in for the AMap map SDK (a native renderer that cannot run here): only what this app calls. */
package com.amap.api.maps;

import android.content.res.Resources;
import android.location.Location;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The map's state: camera, markers, lines and the my-location layer. TextureSupportMapFragment's
 * view draws it and turns taps and drags into the listener calls.
 */
public final class AMap implements Marker.Host {
    public static final int LOCATION_TYPE_LOCATE = 1;
    static final float MAX_ZOOM = 20;
    static final float MIN_ZOOM = 3;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10, 0);
    private final UiSettings uiSettings = new UiSettings();
    final List<Marker> markers = new ArrayList<>();
    final List<Polyline> polylines = new ArrayList<>();
    OnMarkerClickListener markerClickListener;
    OnMarkerDragListener markerDragListener;
    OnMapClickListener mapClickListener;
    OnMapTouchListener mapTouchListener;
    InfoWindowAdapter infoWindowAdapter;
    private LocationSource locationSource;
    private boolean myLocationEnabled;
    MyLocationStyle myLocationStyle;
    LatLng myLocation;
    TextureSupportMapFragment.MapLayerView view;

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        int w = view != null ? view.getWidth() : 0, h = view != null ? view.getHeight() : 0;
        float density = Resources.getSystem().getDisplayMetrics().density;
        return new Projection(camera, w > 0 ? w : (int) (360 * density), h > 0 ? h : (int) (640 * density), density);
    }

    /** The zoom stays within the map's range, as on a real map. */
    public void moveCamera(CameraUpdate update) {
        CameraPosition next = update.change.apply(camera, getProjection());
        camera = new CameraPosition(next.target, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, next.zoom)), next.tilt);
        changed();
    }

    /** Moves at once; the callback hears onFinish as when the animation ends. */
    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) callback.onFinish();
    }

    public void setLocationSource(LocationSource source) {
        locationSource = source;
    }

    /**
     * The type is ignored in this stub, whereas the AMap SDK uses it to set how the my-location
     * layer behaves, for example locating once or following the fix.
     */
    public void setMyLocationType(int type) {
    }

    /** Turning it on with a source set activates the source, which then feeds the location dot. */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) return;
        myLocationEnabled = enabled;
        if (locationSource == null) return;
        if (enabled) {
            locationSource.activate(this::onMyLocation);
        } else {
            locationSource.deactivate();
        }
    }

    private void onMyLocation(Location location) {
        if (location != null && (location.getLatitude() != 0 || location.getLongitude() != 0)) {
            myLocation = new LatLng(location.getLatitude(), location.getLongitude());
            changed();
        }
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
        changed();
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        markerDragListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        mapTouchListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        changed();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline[] line = new Polyline[1];
        line[0] = new Polyline(options, () -> {
            polylines.remove(line[0]);
            changed();
        });
        polylines.add(line[0]);
        changed();
        return line[0];
    }

    /**
     * The z-index is ignored in this stub, whereas the AMap SDK uses it to place the map's text
     * labels above or below overlays.
     */
    public void setMapTextZIndex(int zIndex) {
    }

    /** The stand-in draws no buildings, so the 3D toggle shows only as tilt and zoom. */
    public void showBuildings(boolean shown) {
    }

    /** One info window shows at a time: showing one hides the others. */
    @Override
    public void onMarkerChanged(Marker marker) {
        if (marker.isInfoWindowShown()) {
            for (Marker other : markers) {
                if (other != marker && other.isInfoWindowShown()) other.hideInfoWindow();
            }
        }
        changed();
    }

    @Override
    public void onMarkerRemoved(Marker marker) {
        markers.remove(marker);
        changed();
    }

    @Override
    public LatLng fromScreenLocation(int x, int y) {
        return getProjection().fromScreenLocation(new android.graphics.Point(x, y));
    }

    private void changed() {
        if (view != null) view.sync();
    }
}
