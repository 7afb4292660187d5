package com.syvezo.common.utils;

import com.baidu.mapapi.search.MKPlanNode;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKWalkingRouteResult;

/**
 * Route searches over the map SDK; the results go to the one callback that the current screen set.
 */
public class GeocodeService implements MKSearchListener {
    private static GeocodeService instance;

    private final MKSearch search = new MKSearch();
    private SearchCallback callback;

    public interface SearchCallback {
        void onWalkingRouteResult(MKWalkingRouteResult result, int errCode);
    }

    private GeocodeService() {
        search.init(this);
    }

    public static synchronized GeocodeService getInstance() {
        if (instance == null) {
            instance = new GeocodeService();
        }
        return instance;
    }

    public void setSearchCallback(SearchCallback callback) {
        this.callback = callback;
    }

    /** A walking route from start to end; the cities may be null. */
    public void walkingSearch(String startCity, MKPlanNode start, String endCity, MKPlanNode end) {
        search.walkingSearch(startCity, start, endCity, end);
    }

    @Override
    public void onGetWalkingRouteResult(MKWalkingRouteResult result, int error) {
        if (callback != null) {
            callback.onWalkingRouteResult(result, error);
        }
    }
}
