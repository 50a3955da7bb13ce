/* Stand-in for the AMap map SDK (a native renderer that cannot run here): only what this app calls. */
package com.amap.api.maps.model;

/** A marker on the stand-in map; the map's view draws it and reports taps and drags on it. */
public final class Marker {
    public interface Host {
        void onMarkerChanged(Marker marker);

        void onMarkerRemoved(Marker marker);

        LatLng fromScreenLocation(int x, int y);
    }

    private final Host host;
    private LatLng position;
    private BitmapDescriptor icon;
    private Object object;
    private boolean infoWindowShown;
    private final boolean draggable;
    private final String title;

    public Marker(Host host, MarkerOptions options) {
        this.host = host;
        this.position = options.position;
        this.icon = options.icon;
        this.draggable = options.draggable;
        this.title = options.title;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        host.onMarkerChanged(this);
    }

    /**
     * The pixels are turned into a LatLng once, so the marker then moves with the map, whereas the
     * real map keeps such a marker fixed at that screen position.
     */
    public void setPositionByPixels(int x, int y) {
        setPosition(host.fromScreenLocation(x, y));
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        host.onMarkerChanged(this);
    }

    public String getTitle() {
        return title;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
        host.onMarkerChanged(this);
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
        host.onMarkerChanged(this);
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void remove() {
        host.onMarkerRemoved(this);
    }
}
