package com.syvezo.user.token;

import com.syvezo.common.net.http.model.TokenResponse;
import com.syvezo.common.net.http.RestClient;

import java.lang.reflect.Type;

class TokenCallback extends com.syvezo.common.net.http.RestResponseHandler {
	final TokenService service;

	TokenCallback(TokenService tokenService, Type type) {
		super(type);
		service = tokenService;
	}

	@Override
	public void handleResult(Object result) {
		service.authorized = true;
		TokenResponse tokenResponse = (TokenResponse) result;
		RestClient.setToken(tokenResponse.getToken());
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
	public void handleError(Throwable error, String content) {
		// the service may have been destroyed while the request ran
		if (service.handler != null) {
			service.handler.postDelayed(service, 2000L);
		}
	}
}
