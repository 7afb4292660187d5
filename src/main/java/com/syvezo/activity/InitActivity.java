/*
 * Splash screen that prepares the app on a worker thread and then opens the first real screen.
 * onCreate binds and starts services and launches run. run fetches config and waits for a valid
 * REST token when one is required. It then starts data updates, optionally logs in, loads the
 * advert config and keeps the splash up for at least two seconds. Progress reaches the UI only as
 * messages to InitHandler on the main thread.
 */
package com.syvezo.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.TextView;

import com.syvezo.advert.AdvertManager;
import com.syvezo.advert.service.AdvertTokenService;
import com.syvezo.bicycle.service.UpdateBicycleDataService;
import com.syvezo.bus.service.UpdateBusDataService;
import com.syvezo.common.service.RestTokenService;
import com.syvezo.common.utils.AppContext;
import com.syvezo.common.utils.AppSettings;
import com.syvezo.user.utils.UserRepository;

import insigma.waybook.shaoxing.R;

import java.util.Date;

public class InitActivity extends Activity implements Runnable {
	static final int MSG_LOAD_MAIN = 1;
	static final int MSG_UPDATE_SERVER = 2;
	static final int MSG_AUTO_LOGIN = 4;
	private Handler handler = new InitHandler(this);

	TextView logoMessage;

	private AppContext appConfig;
	UserRepository userManager;
	private AppSettings appSettings;

	/**
	 * Written by TokenServiceConnection on the main thread and read by the worker thread in run.
	 */
	RestTokenService tokenService;
	private TokenServiceConnection tokenServiceConnection = new TokenServiceConnection(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_splash);
		logoMessage = (TextView) findViewById(R.id.logo_message);

		appConfig = AppContext.getInstance();
		userManager = UserRepository.getInstance();
		appSettings = AppSettings.getInstance();

		Intent tokenServiceIntent = new Intent(this, RestTokenService.class);
		bindService(tokenServiceIntent, tokenServiceConnection, Context.BIND_AUTO_CREATE);

		startService(new Intent(this, AdvertTokenService.class));

		Thread thread = new Thread(this);
		thread.start();
	}

	@Override
	protected void onDestroy() {
		unbindService(tokenServiceConnection);
		super.onDestroy();
	}

	/**
	 * Returns false without calling super, so the default key handling in Activity is skipped for
	 * every key while the splash shows.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public void run() {
		// Taken before any work, so the two-second minimum counts the whole run.
		long start = new java.util.Date().getTime();
		try {
			handler.sendEmptyMessage(MSG_UPDATE_SERVER);
			initConfig();
			if (appConfig.isTokenRequired()) {
				// 在线token
				startService(new Intent(this, RestTokenService.class));

				long from = new java.util.Date().getTime();
				// Polls every 500 ms for up to 10 s, also while the bind has not connected yet and
				// tokenService is still null.
				while ((tokenService == null || !tokenService.isTokenValid())
						&& (new Date().getTime() - from < 10 * 1000)) {
					Thread.sleep(500);
				}
				if (tokenService == null || !tokenService.isTokenValid()) {
					// Jumps to the catch and skips the data updates, login, adverts and minimum
					// display; the next screen still loads.
					throw new Exception("token failed");
				}
			}
			// 更新公交数据
			UpdateBusDataService.startUpdate(this);
			// 自动登陆
			if (appSettings.isAutoLogin()) {
				handler.sendEmptyMessage(MSG_AUTO_LOGIN);
				autoLogin();
			}
			if (userManager.isLoggedIn()) {
				UpdateBusDataService.startUserDataUpdate(this);
				UpdateBicycleDataService.startUpdate(this);
			}
			// 初始化广告配置
			initAdvert();
			// 启动页至少显示2秒
			long end = new java.util.Date().getTime();
			long period = end - start;
			// If the work took 800 ms, the loop wakes near 1300, 1800 and 2300 ms and stops at the
			// first reading of at least 2000.
			while (period < 2000) {
				Thread.sleep(500);
				end = new java.util.Date().getTime();
				period = end - start;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Outside the try, so it is sent after success and after any exception alike.
		handler.sendEmptyMessage(MSG_LOAD_MAIN);
	}

	/**
	 * 初始化配置信息
	 */
	private void initConfig() throws InterruptedException {
		appConfig.fetchConfig(new InitConfigCallback(this));
	}

	/**
	 * 自动登陆
	 */
	private void autoLogin() throws InterruptedException {
		String username = appSettings.getUsername();
		String password = appSettings.getPassword();
		userManager.login(username, password, new LoginCallback(this));
	}

	private void initAdvert() {
		AdvertManager.loadConfig();
		AdvertManager.loadAdverts();
	}
}
