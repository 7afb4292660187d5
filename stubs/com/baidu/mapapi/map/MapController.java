/*
 * Stand-in for the map SDK's MapController (the SDK is not available): keeps the centre, the zoom
 * level and whether clicks are enabled.
 */
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {
    private GeoPoint center;
    private float zoom;
    private boolean clickEnabled;

    MapController() {
    }

    public void enableClick(boolean enabled) {
        clickEnabled = enabled;
    }

    public void setZoom(float level) {
        zoom = level;
    }

    public void setCenter(GeoPoint point) {
        center = point;
    }

    public GeoPoint getCenter() {
        return center;
    }
}
