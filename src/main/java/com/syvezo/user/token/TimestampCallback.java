package com.syvezo.user.token;

import com.google.gson.JsonObject;

import java.lang.reflect.Type;

class TimestampCallback extends com.syvezo.common.net.http.RestResponseHandler {
	final TokenService service;

	TimestampCallback(TokenService service, Type type) {
		super(type);
		this.service = service;
	}

	@Override
	public void handleResult(Object result) {
		JsonObject jsonObject = (JsonObject) result;
		service.timestamp = jsonObject.get("timestamp").getAsLong();
		service.requestToken();
	}

	@Override
	public void handleError(Throwable error, String content) {
		// retry after two seconds
		// the service may have been destroyed while the request ran
		if (service.handler != null) {
			service.handler.postDelayed(service, 2000L);
		}
	}
}
