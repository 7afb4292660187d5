/*
 * Adapts the REST handler's result and error hooks to a ResultCallback, always passing 0 as the
 * first argument.
 */
package com.syvezo.traffic;

import java.lang.reflect.Type;

class TrafficResponseHandler extends com.syvezo.common.net.http.RestResponseHandler {
	private final com.syvezo.common.utils.ResultCallback callback;

	TrafficResponseHandler(Type type, com.syvezo.common.utils.ResultCallback callback) {
		super(type);
		this.callback = callback;
	}

	@Override
	public void handleResult(Object result) {
		callback.onSuccess(0, result);
	}

	@Override
	public void handleError(Throwable error, String content) {
		// The Throwable is dropped; only the body text reaches the callback.
		callback.onFailure(0, content);
	}
}
