/*
 * Loads every link in the same view: shouldOverrideUrlLoading loads the URL itself and returns
 * true, so the system does not pass it to another app.
 */
package com.syvezo.road;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 让页面内的链接在本 WebView 中打开，而不是交给外部浏览器。
 */
class RoadWebViewClient extends WebViewClient {
	final RoadActivity activity;

	RoadWebViewClient(RoadActivity roadActivity) {
		super();
		activity = roadActivity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

}
