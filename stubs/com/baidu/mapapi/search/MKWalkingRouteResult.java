/*
 * Stand-in for the map SDK's MKWalkingRouteResult (the SDK is not available): the plans that a
 * walking route search found.
 */
package com.baidu.mapapi.search;

import java.util.ArrayList;
import java.util.List;

public class MKWalkingRouteResult {
    private final List<MKRoutePlan> plans = new ArrayList<MKRoutePlan>();

    MKWalkingRouteResult(MKRoutePlan plan) {
        plans.add(plan);
    }

    public MKRoutePlan getPlan(int index) {
        return plans.get(index);
    }
}
