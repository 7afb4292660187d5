/*
 * Keeps a REST token fresh. Each start fetches a server timestamp; TimestampCallback stores it and
 * calls requestToken, which posts a token request signed with appId. TokenCallback sets the token
 * on RestClient, marks the service authorized, and reposts this Runnable shortly before expiry so
 * that run restarts the cycle. Failures repost after two seconds. onDestroy nulls the handler, and
 * the callbacks check for that before rescheduling.
 */
package com.syvezo.user.token;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;

import com.google.gson.JsonObject;
import com.syvezo.auth.AuthUtil;
import com.syvezo.common.WaybookApp;
import com.syvezo.common.net.http.model.TokenRequest;
import com.syvezo.common.net.http.model.TokenResponse;
import com.syvezo.common.utils.AppContext;
import com.syvezo.common.utils.AppUtils;
import com.syvezo.common.net.http.RestClient;
import com.syvezo.common.utils.CommonConstants.ServiceType;

public class TokenService extends Service implements Runnable {
	private static final String TIMESTAMP_KEY = "timestamp";
	private static final String TOKEN_KEY = "token";
	private String appId;
	private IBinder binder = new LocalBinder();
	boolean authorized = false;
	Handler handler = new Handler();
	long timestamp;

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		appId = AppUtils.getMetaData(WaybookApp.getInstance(), "SYVEZO_APPID", "");
	}

	@Override
	public int onStartCommand(android.content.Intent intent, int flags, int startId) {
		// Clearing any pending renewal keeps repeated starts from stacking duplicate cycles.
		handler.removeCallbacks(this);
		requestTimestamp();
		// START_STICKY asks the system to recreate the service after it is killed.
		return Service.START_STICKY;
	}

	@Override
	public void onDestroy() {
		handler.removeCallbacks(this);
		handler = null;
		super.onDestroy();
	}

	public class LocalBinder extends Binder {
		public TokenService getService() {
			return TokenService.this;
		}
	}

	public boolean isAuthorized() {
		return authorized;
	}

	public void requestTimestamp() {
		final String timestampUrl = RestClient.buildUrl(AppContext.getInstance().getHost(ServiceType.BUS, 0), TIMESTAMP_KEY);
		RestClient.get(timestampUrl, new TimestampCallback(this, JsonObject.class));
	}

	public void requestToken() {
		// authorized stays false from here until TokenCallback succeeds.
		authorized = false;
		String tokenUrl = RestClient.buildUrl(AppContext.getInstance().getHost(ServiceType.BUS, 0), TOKEN_KEY);
		String sign = AuthUtil.getAuthSign(timestamp, appId);
		RestClient.postJson(tokenUrl, new TokenRequest(appId, timestamp, sign), new TokenCallback(this, TokenResponse.class));
	}

	@Override
	public void run() {
		requestTimestamp();
	}

}
