/*
 * Relays a coach response to a ResultCallback: success carries the result and failure carries the
 * raw error body, both with code 0.
 */
package com.syvezo.coach;

import com.syvezo.common.net.http.RestResponseHandler;
import com.syvezo.common.utils.ResultCallback;

import java.lang.reflect.Type;

class CoachListCallback extends RestResponseHandler {

	private final ResultCallback callback;

	CoachListCallback(Type type, ResultCallback callback) {
		super(type);
		this.callback = callback;
	}

	@Override
	public void handleResult(final Object result) {
		callback.onSuccess(0, result);
	}

	@Override
	public void handleError(Throwable e, String errorResponse) {
		callback.onFailure(0, errorResponse);
	}
}
