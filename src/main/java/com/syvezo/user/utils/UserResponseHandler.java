package com.syvezo.user.utils;

import com.syvezo.common.net.http.RestResponseHandler;
import com.syvezo.common.utils.ResultCallback;
import com.syvezo.user.model.UserInfo;

import java.lang.reflect.Type;

import org.apache.http.client.HttpResponseException;

/**
 * Hands a user call's answer to its callback; a user in the answer becomes the signed-in user. A
 * refusal passes on the server's status code (0 when the server was not reached) and message.
 */
class UserResponseHandler extends RestResponseHandler {
	final UserRepository repository;
	private final ResultCallback callback;

	UserResponseHandler(UserRepository repository, Type type, ResultCallback callback) {
		super(type);
		this.repository = repository;
		this.callback = callback;
	}

	@Override
	public void handleResult(Object result) {
		if (result instanceof UserInfo) {
			repository.user = (UserInfo) result;
		}
		callback.onSuccess(0, result);
	}

	@Override
	public void handleError(Throwable throwable, String errorMessage) {
		int code = throwable instanceof HttpResponseException ? ((HttpResponseException) throwable).getStatusCode() : 0;
		callback.onFailure(code, errorMessage);
	}
}
