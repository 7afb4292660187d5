/*
 * Receives the result of InitActivity's config fetch; the success and failure handlers both have
 * empty bodies.
 */
package com.syvezo.activity;

import com.syvezo.common.utils.ResultCallback;

class InitConfigCallback implements ResultCallback {
	final InitActivity activity;

	InitConfigCallback(InitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Object obj) {
	}

	@Override
	public void onFailure(int statusCode, String errorMsg) {
	}
}
