/*
 * Shows one remote web page in a WebView with JavaScript and file access on and zoom controls off.
 * The back key steps through the page history before it leaves the activity.
 */
package com.syvezo.road;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import insigma.waybook.shaoxing.R;

public class RoadActivity extends Activity {

	LinearLayout container;
	WebView webView;

	@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_road);
		container = (LinearLayout) findViewById(R.id.container);
		// The WebView id comes from another module's R class, unlike the layout above.
		webView = (WebView) findViewById(com.syvezo.bus.R.id.webview);
		WebSettings webSettings = webView.getSettings();
		webView.getSettings().setJavaScriptEnabled(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setBuiltInZoomControls(false);
		webSettings.setDisplayZoomControls(false);
		// An initial scale of 100 shows the page at 100 percent.
		webView.setInitialScale(100);
		webView.loadUrl("http://203.0.113.10/wx/jtzs/sszs.php");
		webView.setWebViewClient(new RoadWebViewClient(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
