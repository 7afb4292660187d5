/*
 * Stand-in for the map SDK's MKSearchListener (the SDK is not available): receives the results of
 * an MKSearch.
 */
package com.baidu.mapapi.search;

public interface MKSearchListener {
    /** error is 0 when a route was found; result is null otherwise. */
    void onGetWalkingRouteResult(MKWalkingRouteResult result, int error);
}
