/*
 * Stand-in for the map SDK's MKPlanNode (the SDK is not available): an end of a route search, a
 * point with an optional name.
 */
package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MKPlanNode {
    public String name;
    public GeoPoint pt;
}
