/*
 * Loads a parcel-tracking web page and offers a scan button. The scanned text comes back in
 * onActivityResult, is escaped, and is written into the page's tracking-number field through a
 * javascript: URL.
 */
package com.syvezo.kuaidi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

public class KuaidiQueryActivity extends Activity {

	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_kuaidi_query);
		webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setInitialScale(100);
		webView.setWebChromeClient(new KuaidiChromeClient(this));
		webView.loadUrl("http://m.kuaidi100.com/index_all.html");
		findViewById(R.id.kuaidi_scan_btn).setOnClickListener(new ScanClickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The request code is not checked, so any OK result lands here. In this code, only the
		// scan button starts an activity for a result.
		if (resultCode == RESULT_OK) {
			String kuaiNum = data.getStringExtra("result");
			if (kuaiNum != null) {
				// 转义扫描内容，使其只作为 JS 字符串使用
				kuaiNum = kuaiNum.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("%", "%25");
			}
			// If the extra is absent, kuaiNum stays null and the concatenation writes the text
			// null into the field.
			webView.loadUrl("javascript:" + "$('#kuaidiNum').val('" + kuaiNum + "');");
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

}
