/*
 * Response handler that discards both results and errors. It is for requests sent only for their
 * effect on the server.
 */
package com.syvezo.advert;

import com.syvezo.common.net.http.RestResponseHandler;

import java.lang.reflect.Type;

/**
 * 忽略结果的响应处理器。
 */
class AdvertNoOpCallback extends RestResponseHandler {
	AdvertNoOpCallback(Type returnType) {
		super(returnType);
	}

	@Override
	public void handleResult(Object data) {
	}

	@Override
	public void handleError(Throwable error, String content) {
	}
}
