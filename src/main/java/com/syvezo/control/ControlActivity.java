/*
 * Shows one web page in a WebView with JavaScript on and file access and zoom controls off. The
 * back key steps back through the page's own history, and only when there is no history does it
 * fall back to the default handling that closes the activity.
 */
package com.syvezo.control;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import insigma.waybook.shaoxing.R;

@SuppressLint("SetJavaScriptEnabled")
public class ControlActivity extends Activity {

	WebView webView;
	LinearLayout container;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_control);

		container = (LinearLayout) this.findViewById(R.id.container);
		webView = (WebView) findViewById(com.syvezo.bus.R.id.webview);
		// 获得设置对象
		WebSettings webSets = webView.getSettings();
		// 开启js支持
		webView.getSettings().setJavaScriptEnabled(true);
		// 是否设置允许访问文件数据
		webSets.setAllowFileAccess(false);
		// 是否设置支持缩放
		webSets.setBuiltInZoomControls(false);
		// 是否设置支持缩放工具
		webSets.setDisplayZoomControls(false);
		// 设置初始化缩放倍数
		webView.setInitialScale(100);
		webView.loadUrl("https://shaoxing.syvezo.com/trafficcontrol/");
		webView.setWebViewClient(new ControlWebViewClient(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed only when the WebView has history, and returning true stops the
		// default back handling. With no history, the call to super lets the activity close as
		// usual.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) { // 表示按返回键

			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
