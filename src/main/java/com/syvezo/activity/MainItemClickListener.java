/*
 * Click handler for the main grid that finds the tapped item's name and opens the matching
 * feature. Names are compared ignoring case. City-dependent features (bus, bike, subway, coach,
 * traffic) first ask the activity's city config whether they are supported and show a
 * not-supported toast when they are not. Taxi shows a call dialog, and bus payment hands off to a
 * separately installed app. The remaining names open their screen unconditionally, and a name
 * matching no branch does nothing.
 */
package com.syvezo.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.AdapterView;

import com.syvezo.accident.AccidentActivity;
import com.syvezo.bicycle.activity.BicycleActivity;
import com.syvezo.bus.activity.BusActivity;
import com.syvezo.coach.CoachQueryActivity;
import com.syvezo.common.utils.AppUtils;
import com.syvezo.control.ControlActivity;
import com.syvezo.flight.FlightActivity;
import com.syvezo.kuaidi.KuaidiQueryActivity;
import com.syvezo.park.ParkActivity;
import com.syvezo.poi.DrivingNaviActivity;
import com.syvezo.poi.PoiSearchNearbyActivity;
import com.syvezo.road.RoadActivity;
import com.syvezo.traffic.TrafficActivity;
import com.syvezo.train.TrainActivity;
import com.syvezo.zxing.CaptureActivity;

import insigma.waybook.shaoxing.R;

/**
 * 主界面网格单元点击监听器。
 */
class MainItemClickListener implements AdapterView.OnItemClickListener {
	final MainActivity activity;

	MainItemClickListener(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The click position is used directly as an index into the activity's gridItems, so that
		// list must have the same order as the grid's items.
		String tag = activity.gridItems.get(position).name;
		if (tag.equalsIgnoreCase("bus")) {
			// isSupported receives the raw tag. Its case therefore reaches the city config
			// unchanged, even though the comparison above ignores case.
			if (!activity.cityConfig.isSupported(tag)) {
				activity.showNotSupportedToast();
			} else {
				activity.startActivity(new Intent(activity, BusActivity.class));
			}
		} else if (tag.equalsIgnoreCase("bike")) {
			if (!activity.cityConfig.isSupported(tag)) {
				activity.showNotSupportedToast();
			} else {
				activity.startActivity(new Intent(activity, BicycleActivity.class));
			}
		} else if (tag.equalsIgnoreCase("taxi")) {
			// Taxi has no screen of its own, so the activity's call dialog is shown instead.
			activity.showTaxiCallDialog();
		} else if (tag.equalsIgnoreCase("subway")) {
			if (!activity.cityConfig.isSupported(tag)) {
				activity.showNotSupportedToast();
			}
		} else if (tag.equalsIgnoreCase("coach")) {
			if (!activity.cityConfig.isSupported(tag)) {
				activity.showNotSupportedToast();
			} else {
				activity.startActivity(new Intent(activity, CoachQueryActivity.class));
			}
		} else if (tag.equalsIgnoreCase("train")) {
			activity.startActivity(new Intent(activity, TrainActivity.class));
		} else if (tag.equalsIgnoreCase("flight")) {
			activity.startActivity(new Intent(activity, FlightActivity.class));
		} else if (tag.equalsIgnoreCase("traffic")) {
			if (!activity.cityConfig.isSupported(tag)) { // 交通态势
				activity.showNotSupportedToast();
			} else {
				activity.startActivity(new Intent(activity, TrafficActivity.class));
			}
		} else if (tag.equalsIgnoreCase("navigation")) {
			activity.startActivity(new Intent(activity, DrivingNaviActivity.class));
		} else if (tag.equalsIgnoreCase("barcode")) {
			activity.startActivity(new Intent(activity, CaptureActivity.class));
		} else if (tag.equalsIgnoreCase("nearby")) {
			activity.startActivity(new Intent(activity, PoiSearchNearbyActivity.class));
		} else if (tag.equalsIgnoreCase("kuaidi")) {
			activity.startActivity(new Intent(activity, KuaidiQueryActivity.class));
		} else if (tag.equalsIgnoreCase("bus_payment")) {
			// Bus payment is done by a separate app, checked by its package name. When that app is
			// missing, the activity's download dialog is shown instead.
			boolean isAppInstalled = AppUtils.isAppInstalled("com.dodopal.android.client");
			if (isAppInstalled) { // 已安装
				// The external app is launched only while NFC is enabled; otherwise a toast says
				// NFC is not available.
				if (activity.isNfcEnabled()) {
					PackageManager packageManager = activity.getPackageManager();
					// The intent is built from the package's launcher entry rather than from a
					// fixed class name.
					Intent it = packageManager.getLaunchIntentForPackage("com.dodopal.android.client");
					activity.startActivity(it);
				} else {
					AppUtils.showToast(activity, R.string.nfc_not_support);
				}
			} else {
				activity.showDownloadDialog();
			}
		} else if (tag.equalsIgnoreCase("road")) {
			activity.startActivity(new Intent(activity, RoadActivity.class));
		} else if (tag.equalsIgnoreCase("control")) {
			activity.startActivity(new Intent(activity, ControlActivity.class));
		} else if (tag.equalsIgnoreCase("accident")) {
			activity.startActivity(new Intent(activity, AccidentActivity.class));
		} else if (tag.equalsIgnoreCase("park")) {
			activity.startActivity(new Intent(activity, ParkActivity.class));
		}
	}
}
