/* Stand-in for the AMap location SDK (a device service): a fix, filled from Android's LocationManager. */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    public AMapLocation(Location location) {
        super(location);
    }

    public AMapLocation(String provider) {
        super(provider);
    }
}
