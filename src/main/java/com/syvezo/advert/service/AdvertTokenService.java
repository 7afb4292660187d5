/*
 * Keeps AdvertApi supplied with an advert-server token. Each start command cancels any pending
 * renewal and requests a token at once, signed with AuthUtil.getAuthSign over the app id and the
 * current time. On success the token goes to AdvertApi, and when an expiry is given the service
 * posts itself on its Handler to ask again. On error it asks again after RETRY_DELAY_MS.
 * START_STICKY asks the system to restart the service after killing it.
 */
package com.syvezo.advert.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.syvezo.advert.AdvertApi;
import com.syvezo.auth.AuthUtil;
import com.syvezo.common.net.http.RestResponseHandler;
import com.syvezo.common.net.http.model.TokenRequest;
import com.syvezo.common.net.http.model.TokenResponse;
import com.syvezo.common.utils.AppUtils;

import java.util.Date;

/**
 * 广告服务器令牌服务：用应用编号和签名向广告服务器申请令牌，交给 AdvertApi；令牌过期前重新申请，失败时稍后重试。
 */
public class AdvertTokenService extends Service implements Runnable {
	private static final String TAG = "AdvertTokenService";
	private static final String TOKEN_PATH = "token";
	private static final long RETRY_DELAY_MS = 5000L;

	private String appId;
	private Handler handler;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// The Handler binds to the thread running onCreate, which for a service is the main
		// thread, so run and every retry happen there.
		handler = new Handler();
		appId = AppUtils.getMetaData(this, "SYVEZO_APPID", "");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Clearing pending runs first keeps repeated starts from stacking several renewal loops.
		handler.removeCallbacks(this);
		requestToken();
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		// Drops pending renewals so none runs after the service is gone.
		handler.removeCallbacks(this);
		super.onDestroy();
	}

	@Override
	public void run() {
		requestToken();
	}

	private void requestToken() {
		long timestamp = new Date().getTime();
		TokenRequest request = new TokenRequest(appId, timestamp, AuthUtil.getAuthSign(timestamp, appId));
		AdvertApi.post(AdvertApi.buildUrl(TOKEN_PATH), request, new RestResponseHandler(TokenResponse.class) {
			@Override
			public void handleResult(Object result) {
				TokenResponse token = (TokenResponse) result;
				AdvertApi.setToken(token.getToken());
				// Without an expiry the token is kept and no renewal is scheduled. Expiry is in
				// seconds: 3600 gives a delay of 3,595,000 ms, and any expiry of 6 seconds or less
				// hits the 1000 ms floor.
				if (token.getExpires() != null) {
					// renews the token five seconds before it expires
					handler.postDelayed(AdvertTokenService.this, Math.max(token.getExpires() * 1000L - 5000L, 1000L));
				}
			}

			@Override
			public void handleError(Throwable error, String content) {
				Log.w(TAG, "token: " + content);
				handler.postDelayed(AdvertTokenService.this, RETRY_DELAY_MS);
			}
		});
	}
}
