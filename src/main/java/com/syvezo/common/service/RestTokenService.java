/*
 * Background service that obtains an API token in two steps. It first fetches a server timestamp,
 * then posts a token request signed from that timestamp and the app id read from manifest
 * metadata. Each start cancels any pending retry and begins again with the timestamp. A failed
 * timestamp fetch posts this service, as a Runnable, to its handler, and run() repeats the fetch.
 * TimestampResponseHandler writes the timestamp field and reads handler, which is nulled on
 * destroy.
 */
package com.syvezo.common.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;

import com.google.gson.JsonObject;
import com.syvezo.auth.AuthUtil;
import com.syvezo.common.WaybookApp;
import com.syvezo.common.net.http.RestClient;
import com.syvezo.common.net.http.model.TokenRequest;
import com.syvezo.common.net.http.model.TokenResponse;
import com.syvezo.common.utils.AppContext;
import com.syvezo.common.utils.AppUtils;
import com.syvezo.common.utils.CommonConstants.ServiceType;

public class RestTokenService extends Service implements Runnable {
    private static final String TOKEN_KEY = "token";
    private static final String TIMESTAMP_KEY = "timestamp";
    private IBinder binder = new LocalBinder();
    /**
     * This field is package-visible so TimestampResponseHandler can store the server time before
     * requestToken signs with it.
     */
    long timestamp;
    boolean tokenValid = false;
    private String appId;
    Handler handler = new Handler();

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
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Any retry still waiting is dropped, so the only fetch begun by this start is the one
        // started below.
        handler.removeCallbacks(this);
        fetchTimestamp();
        // START_STICKY asks the system to recreate the service after it is killed, which calls
        // onStartCommand again and restarts the fetch.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(this);
        // TimestampResponseHandler checks handler for null, so a failure that arrives after
        // destroy schedules no retry.
        handler = null;
        super.onDestroy();
    }

    public boolean isTokenValid() {
        return tokenValid;
    }

    public void fetchTimestamp() {
        String URL = RestClient.buildUrl(AppContext.getInstance().getHost(ServiceType.BUS, 0), "timestamp");
        RestClient.get(URL, new TimestampResponseHandler(this, JsonObject.class));
    }

    public void requestToken() {
        // The token is marked invalid before the request is sent, so isTokenValid returns false
        // for as long as a new token is pending.
        tokenValid = false;
        String URL = RestClient.buildUrl(AppContext.getInstance().getHost(ServiceType.BUS, 0), TOKEN_KEY);
        String authSign = AuthUtil.getAuthSign(timestamp, appId);
        RestClient.postJson(URL, new TokenRequest(appId, timestamp, authSign), new TokenResponseHandler(this, TokenResponse.class));
    }

    public class LocalBinder extends Binder {
        public RestTokenService getService() {
            return RestTokenService.this;
        }
    }

    @Override
    public void run() {
        fetchTimestamp();
    }
}
