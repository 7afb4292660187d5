/*
 * Handler for the login answer, parsed as a JSON object holding a sessionId and a user.
 */
package com.syvezo.user.utils;

import com.google.gson.JsonObject;
import com.syvezo.common.net.http.RestClient;
import com.syvezo.common.utils.JsonUtils;
import com.syvezo.common.utils.ResultCallback;
import com.syvezo.user.model.UserInfo;

/**
 * The login answer: the session id and the user.
 */
class LoginResponseHandler extends UserResponseHandler {

	LoginResponseHandler(UserRepository repository, ResultCallback callback) {
		super(repository, JsonObject.class, callback);
	}

	@Override
	public void handleResult(Object result) {
		JsonObject login = (JsonObject) result;
		// The session id is stored in RestClient before the user is handed on, so calls made from
		// the callback already carry it.
		RestClient.setSessionId(login.get("sessionId").getAsString());
		// Passing a UserInfo lets the base handler store it as the signed-in user.
		super.handleResult(JsonUtils.fromJson(login.get("user").toString(), UserInfo.class));
	}
}
