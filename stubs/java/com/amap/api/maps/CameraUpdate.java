/* Stand-in for the AMap map SDK (a native renderer that cannot run here): only what this app calls. */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

/** A change of the camera, applied to the position it had. */
public final class CameraUpdate {
    interface Change {
        CameraPosition apply(CameraPosition from, Projection projection);
    }

    final Change change;

    CameraUpdate(Change change) {
        this.change = change;
    }
}
