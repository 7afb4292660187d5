/*
 * Stand-in for the map SDK's MKRoutePlan (the SDK is not available): one plan of a route search,
 * made of routes.
 */
package com.baidu.mapapi.search;

import java.util.ArrayList;
import java.util.List;

public class MKRoutePlan {
    private final List<MKRoute> routes = new ArrayList<MKRoute>();

    MKRoutePlan(MKRoute route) {
        routes.add(route);
    }

    public MKRoute getRoute(int index) {
        return routes.get(index);
    }
}
