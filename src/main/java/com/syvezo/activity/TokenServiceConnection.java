package com.syvezo.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.syvezo.common.service.RestTokenService;

/**
 * Publishes the bound service into activity.tokenService, which InitActivity.run polls from
 * another thread.
 */
class TokenServiceConnection implements ServiceConnection {
	final InitActivity activity;

	TokenServiceConnection(InitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		// Set to null after a disconnect; the polling loop then waits for the next connect.
		activity.tokenService = null;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder binder) {
		activity.tokenService = ((RestTokenService.LocalBinder) binder).getService();
	}
}
