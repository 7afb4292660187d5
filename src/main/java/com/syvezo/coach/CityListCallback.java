/*
 * Passes a successful city-list reply on as raw, unparsed text; failures go through
 * CoachSiteCallback's status mapping.
 */
package com.syvezo.coach;

import com.syvezo.common.utils.ResultCallback;

import org.apache.http.Header;

/**
 * 客运网站城市列表的回调：把列表的文本交给 ResultCallback。
 */
class CityListCallback extends CoachSiteCallback {

	CityListCallback(ResultCallback callback) {
		super(callback);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString) {
		callback.onSuccess(statusCode, responseString);
	}
}
