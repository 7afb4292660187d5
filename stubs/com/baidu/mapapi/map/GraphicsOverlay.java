/*
 * Stand-in for the map SDK's GraphicsOverlay (the SDK is not available): a layer for shapes; none
 * are added by the app.
 */
package com.baidu.mapapi.map;

public class GraphicsOverlay extends Overlay {
    private final MapView mapView;

    public GraphicsOverlay(MapView mapView) {
        this.mapView = mapView;
    }
}
