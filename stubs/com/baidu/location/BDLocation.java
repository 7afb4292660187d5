/*
 * Stand-in for the location SDK's BDLocation (the SDK is not available): a fix taken from an Android
 * Location, in the device's coordinates.
 */
package com.baidu.location;

import android.location.Location;

public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final float radius;
    private final float direction;

    BDLocation(Location location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        radius = location.getAccuracy();
        direction = location.getBearing();
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** The accuracy radius in metres. */
    public float getRadius() {
        return radius;
    }

    /** The direction of travel in degrees. */
    public float getDerect() {
        return direction;
    }
}
