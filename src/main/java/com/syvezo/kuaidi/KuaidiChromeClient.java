/*
 * On every progress update, runs a jQuery snippet in the loaded page that hides two footer
 * elements.
 */
package com.syvezo.kuaidi;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class KuaidiChromeClient extends WebChromeClient {
	final KuaidiQueryActivity activity;

	KuaidiChromeClient(KuaidiQueryActivity kuaidiQueryActivity) {
		super();
		activity = kuaidiQueryActivity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// 在进度改变的时候，去隐藏页面底部栏
		view.loadUrl("javascript:$('.footer-docs').hide();" + "$('.smart-footer').hide();");
		super.onProgressChanged(view, newProgress);
	}

}
