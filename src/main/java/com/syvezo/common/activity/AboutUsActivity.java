/*
 * Shows the installed package's version name in the version text view; back closes the screen.
 */
package com.syvezo.common.activity;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import insigma.waybook.shaoxing.R;

/**
 * 关于我们：应用名称和版本。
 */
public class AboutUsActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_us);

		try {
			// Reads the version name of this app's own package from the package manager, with no
			// flags.
			String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			((TextView) findViewById(R.id.version)).setText(getString(R.string.about_version, versionName));
		} catch (PackageManager.NameNotFoundException e) {
			// the app's own package is always installed
		}
	}

	/**
	 * Public and taking a View, so that a layout's onClick attribute can call it.
	 */
	public void back(View view) {
		finish();
	}
}
