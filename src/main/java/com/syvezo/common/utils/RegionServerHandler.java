/*
 * Handles a region's server lookup. The LocalServer result's address, functions and token flag are
 * copied into the Region, saved with createOrUpdate through AppContext's database helper, and
 * passed to the callback. Errors reach the callback's onFailure.
 */
package com.syvezo.common.utils;

import com.syvezo.common.model.Region;
import com.syvezo.common.net.http.RestResponseHandler;

import java.lang.reflect.Type;

class RegionServerHandler extends RestResponseHandler {
    final AppContext manager;
    private final Region region;
    private final ResultCallback callback;

    RegionServerHandler(AppContext manager, Type type, Region region, ResultCallback callback) {
        super(type);
        this.manager = manager;
        this.region = region;
        this.callback = callback;
    }

    @Override
    public void handleResult(Object object) {
        // A failed cast or a database error here is caught by the base onSuccess and passed to
        // handleError, so the callback gets onFailure instead of onSuccess.
        LocalServer server = (LocalServer) object;
        region.setServer(server.httpAddr);
        region.setFunctions(server.functions);
        region.setUseToken(server.useToken);
        manager.databaseHelper.getRuntimeExceptionDao(Region.class).createOrUpdate(region);
        callback.onSuccess(0, region);
    }

    @Override
    public void handleError(Throwable throwable, String errorMessage) {
        super.handleError(throwable, errorMessage);
        callback.onFailure(0, errorMessage);
    }
}
