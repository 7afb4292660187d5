/*
 * Response handler that passes the decoded result or the error content on to a ResultCallback,
 * always with code 0. When no callback is given, both success and failure are silently ignored.
 */
package com.syvezo.advert;

import com.syvezo.common.net.http.RestResponseHandler;
import com.syvezo.common.utils.ResultCallback;

import java.lang.reflect.Type;

/**
 * 将结果转发给回调的响应处理器。
 */
class AdvertCallbackForwarder extends RestResponseHandler {
	private final ResultCallback callback;

	AdvertCallbackForwarder(Type returnType, ResultCallback callback) {
		super(returnType);
		this.callback = callback;
	}

	@Override
	public void handleResult(Object data) {
		if (callback != null) {
			callback.onSuccess(0, data);
		}
	}

	@Override
	public void handleError(Throwable error, String content) {
		if (callback != null) {
			callback.onFailure(0, content);
		}
	}
}
