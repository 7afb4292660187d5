/*
 * Receives the server timestamp for RestTokenService, stores it on the service and then starts the
 * token request. Any failure makes it retry the timestamp fetch two seconds later.
 */
package com.syvezo.common.service;

import com.google.gson.JsonObject;
import com.syvezo.common.net.http.RestResponseHandler;

import java.lang.reflect.Type;

class TimestampResponseHandler extends RestResponseHandler {
    final RestTokenService service;

    TimestampResponseHandler(RestTokenService service, Type type) {
        super(type);
        this.service = service;
    }

    @Override
    public void handleResult(Object result) {
        // The response must be a JSON object with a numeric timestamp member. If that member is
        // missing, the resulting NullPointerException is caught by the base onSuccess and passed
        // to handleError, which schedules a retry.
        service.timestamp = ((JsonObject)result).get("timestamp").getAsLong();
        service.requestToken();
    }

    @Override
    public void handleError(Throwable throwable, String errorMessage) {
        // the service may have been destroyed while the request ran
        if (service.handler != null) {
            service.handler.postDelayed(service, 2000);
        }
    }
}
