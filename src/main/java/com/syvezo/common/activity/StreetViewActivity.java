/*
 * Loads a panorama page in a WebView for the place given by the intent's extras, under a title bar
 * with a back button.
 */
package com.syvezo.common.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.syvezo.common.R;

/**
 * The street view at a place: extras longitude, latitude (degrees) and title.
 */
public class StreetViewActivity extends Activity {
	private static final String STREET_VIEW_URL = "http://api.map.baidu.com/panorama/v2?width=480&height=320&fov=180&location=";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_street_view);

		Bundle extras = getIntent().getExtras();
		// A missing coordinate extra reads as 0.0.
		double longitude = extras.getDouble("longitude");
		double latitude = extras.getDouble("latitude");

		((TextView) findViewById(R.id.street_view_title)).setText(extras.getString("title"));
		findViewById(R.id.street_view_back_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		WebView webView = (WebView) findViewById(R.id.street_view_webview);
		// The location parameter takes longitude first, then latitude, so 120.5 and 30.0 give
		// "120.5,30.0".
		webView.loadUrl(STREET_VIEW_URL + longitude + "," + latitude);
	}
}
