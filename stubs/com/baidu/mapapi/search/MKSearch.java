/*
 * Stand-in for the map SDK's MKSearch (the SDK is not available). It has no road network: a walking
 * route is the way from the start node's point to the end node's, its length the great-circle
 * distance between them. Like the SDK, it answers later on the main thread.
 */
package com.baidu.mapapi.search;

import android.os.Handler;
import android.os.Looper;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MKSearch {
    /** The answer's error code when a node has no point. */
    public static final int ERROR_NO_POINT = 1;
    private static final double EARTH_RADIUS_METERS = 6371000;

    private MKSearchListener listener;

    public boolean init(MKSearchListener listener) {
        this.listener = listener;
        return true;
    }

    /** Returns 0 when the search was sent, -1 without a listener. The cities are not needed. */
    public int walkingSearch(String startCity, MKPlanNode start, String endCity, MKPlanNode end) {
        final MKSearchListener target = listener;
        if (target == null) {
            return -1;
        }
        final MKWalkingRouteResult result;
        if (start == null || end == null || start.pt == null || end.pt == null) {
            result = null;
        } else {
            int distance = (int) Math.round(distance(start.pt, end.pt));
            result = new MKWalkingRouteResult(new MKRoutePlan(new MKRoute(start.pt, end.pt, distance)));
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.onGetWalkingRouteResult(result, result == null ? ERROR_NO_POINT : 0);
            }
        });
        return 0;
    }

    private static double distance(GeoPoint a, GeoPoint b) {
        double lat1 = Math.toRadians(a.getLatitudeE6() / 1e6);
        double lat2 = Math.toRadians(b.getLatitudeE6() / 1e6);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians((b.getLongitudeE6() - a.getLongitudeE6()) / 1e6);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_METERS * Math.asin(Math.sqrt(h));
    }
}
