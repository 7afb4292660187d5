/*
 * Shared base of the coach site's HTTP text handlers. A failed request becomes a ResultCallback
 * failure with a message, and deliverPage turns a JSON page into a numbered CoachPage.
 */
package com.syvezo.coach;

import com.loopj.android.http.TextHttpResponseHandler;
import com.syvezo.common.net.ErrorMessageMapper;
import com.syvezo.common.utils.JsonUtils;
import com.syvezo.common.utils.ResultCallback;

import org.apache.http.Header;

import java.lang.reflect.Type;

/**
 * 客运网站请求的回调：失败时把原因交给 ResultCallback，成功的内容由子类解析。
 */
abstract class CoachSiteCallback extends TextHttpResponseHandler {
	private static final String NETWORK_ERROR_MESSAGE = "网络请求失败";

	final ResultCallback callback;

	CoachSiteCallback(ResultCallback callback) {
		this.callback = callback;
	}

	/** Parses one page of the given CoachPage type, numbers it and hands it on. */
	void deliverPage(int statusCode, String responseString, Type pageType, int page) {
		CoachPage<?> result;
		try {
			// A parse error goes to onFailure with the exception's message instead of escaping the
			// HTTP callback.
			result = JsonUtils.fromJson(responseString, pageType);
		} catch (RuntimeException e) {
			callback.onFailure(statusCode, e.getMessage());
			return;
		}
		// The number comes from the request, so callers can compare it with pages.
		result.page = page;
		callback.onSuccess(statusCode, result);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		// A status of 0 or less means the server never answered, so the fixed network message is
		// used; otherwise the code is mapped, and 404 gives the not-found text.
		callback.onFailure(statusCode, statusCode > 0 ? ErrorMessageMapper.getErrorMessage(statusCode) : NETWORK_ERROR_MESSAGE);
	}
}
