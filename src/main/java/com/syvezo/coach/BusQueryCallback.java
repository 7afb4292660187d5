/*
 * Handles one page of a coach's bus query. The reply is parsed as a CoachPage of CoachBus and
 * numbered with the page this callback was made for.
 */
package com.syvezo.coach;

import com.google.gson.reflect.TypeToken;
import com.syvezo.common.utils.ResultCallback;

import org.apache.http.Header;

/**
 * 客运网站班次查询的回调：解析一页班次（CoachBus）。
 */
class BusQueryCallback extends CoachSiteCallback {
	private final int page;

	BusQueryCallback(ResultCallback callback, int page) {
		super(callback);
		this.page = page;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString) {
		deliverPage(statusCode, responseString, new TypeToken<CoachPage<CoachBus>>() {
		}.getType(), page);
	}
}
