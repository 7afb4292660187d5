package com.syvezo.common.service;

import com.syvezo.common.net.http.RestClient;
import com.syvezo.common.net.http.RestResponseHandler;
import com.syvezo.common.net.http.model.TokenResponse;

import java.lang.reflect.Type;

class TokenResponseHandler extends RestResponseHandler {
    final RestTokenService service;

    TokenResponseHandler(RestTokenService service, Type type) {
        super(type);
        this.service = service;
    }

    @Override
    public void handleResult(Object result) {
        TokenResponse tokenResponse = (TokenResponse) result;
        RestClient.setToken(tokenResponse.getToken());
        service.tokenValid = true;
        if (tokenResponse.getExpires() != null) {
            long expires = tokenResponse.getExpires().intValue() * 1000L;
            // renew the token five seconds before it expires
            if (expires > 5000L) {
                expires = expires - 5000L;
            }
            // the service may have been destroyed while the request ran
            if (service.handler != null) {
                service.handler.postDelayed(service, expires);
            }
        }
    }

    @Override
    public void handleError(Throwable throwable, String errorMessage) {
        // the service may have been destroyed while the request ran
        if (service.handler != null) {
            service.handler.postDelayed(service, 2000L);
        }
    }
}
