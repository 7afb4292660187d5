package com.syvezo.user.utils;

import com.google.gson.JsonObject;
import com.syvezo.common.net.http.RestClient;
import com.syvezo.common.utils.AppContext;
import com.syvezo.common.utils.CommonConstants.ServiceType;
import com.syvezo.common.utils.ResultCallback;
import com.syvezo.user.model.UserInfo;

/**
 * The signed-in user and the user calls of the app's server. Each call runs synchronously when made
 * from a thread without a looper (the splash screen's startup thread) and asynchronously otherwise.
 */
public class UserRepository {
	private static final String LOGIN_PATH = "user/login";
	private static final String USER_PATH = "user/%d";
	private static final String AVATAR_PATH = "user/%d/avatar";
	private static final String TAXI_AUTH_PATH = "user/taxi";
	private static final String VERIFY_CODE_PATH = "user/verify-code";
	private static final String VERIFY_PATH = "user/verify";
	private static UserRepository instance;

	UserInfo user;

	private UserRepository() {
	}

	public static synchronized UserRepository getInstance() {
		if (instance == null) {
			instance = new UserRepository();
		}
		return instance;
	}

	public boolean isLoggedIn() {
		return user != null;
	}

	public UserInfo getUser() {
		return user;
	}

	public String getAvatarUrl() {
		return user == null ? null : url(String.format(AVATAR_PATH, user.getId()));
	}

	/**
	 * Signs in; on success the user is kept and the server's session goes with every later call.
	 */
	public void login(String username, String password, ResultCallback callback) {
		JsonObject params = new JsonObject();
		params.addProperty("username", username);
		params.addProperty("password", password);
		RestClient.postJson(url(LOGIN_PATH), params, new LoginResponseHandler(this, callback));
	}

	public void logout() {
		user = null;
	}

	/**
	 * Stores the changed email and cellphone of the user; the server's answer replaces the user.
	 */
	public void updateUserInfo(UserInfo userInfo, ResultCallback callback) {
		RestClient.putJson(url(String.format(USER_PATH, userInfo.getId())), userInfo,
				new UserResponseHandler(this, UserInfo.class, callback));
	}

	/**
	 * Authorises a verified phone number as a taxi passenger.
	 */
	public void authTaxiUser(String phone, ResultCallback callback) {
		JsonObject params = new JsonObject();
		params.addProperty("cellphone", phone);
		RestClient.postJson(url(TAXI_AUTH_PATH), params, new UserResponseHandler(this, JsonObject.class, callback));
	}

	/**
	 * Asks the server to send a verification code to the phone number by text message.
	 */
	public void sendVerifyCode(String phone, ResultCallback callback) {
		JsonObject params = new JsonObject();
		params.addProperty("cellphone", phone);
		RestClient.postJson(url(VERIFY_CODE_PATH), params, new UserResponseHandler(this, JsonObject.class, callback));
	}

	/**
	 * Checks the code that the phone number received.
	 */
	public void verifyCode(String phone, String code, ResultCallback callback) {
		JsonObject params = new JsonObject();
		params.addProperty("cellphone", phone);
		params.addProperty("code", code);
		RestClient.postJson(url(VERIFY_PATH), params, new UserResponseHandler(this, JsonObject.class, callback));
	}

	private static String url(String path) {
		return RestClient.buildUrl(AppContext.getInstance().getHost(ServiceType.USER, 0), path);
	}
}
