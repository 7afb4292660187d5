/*
 * Traffic list screen: onCreate builds a URL from the TRAFFIC host of the current region and the
 * city code, then requests it with TrafficResponseHandler, which is given the List<TrafficInfo>
 * type and this activity as its callback. onSuccess replaces the list with one formatted line per
 * road (name, level text from traffic_levels, speed); onFailure shows the error as a toast.
 */
package com.syvezo.traffic;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.syvezo.common.net.http.RestClient;
import com.syvezo.common.utils.AppContext;
import com.syvezo.common.utils.AppUtils;
import com.syvezo.common.utils.CommonConstants;
import com.syvezo.common.utils.ResultCallback;

import insigma.waybook.shaoxing.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 路况: the traffic on the city's roads, as the server reports it.
 */
public class TrafficActivity extends Activity implements ResultCallback {
	private static final String TRAFFIC_PATH = "traffic/%d";

	private ArrayAdapter<String> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_traffic);

		findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Backed by a growable ArrayList so that clear and add work; an adapter built on a plain
		// array throws UnsupportedOperationException on them.
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
		((ListView) findViewById(R.id.list)).setAdapter(adapter);

		AppContext appContext = AppContext.getInstance();
		String url = RestClient.buildUrl(appContext.getHost(CommonConstants.ServiceType.TRAFFIC, 0),
				String.format(TRAFFIC_PATH, appContext.getCityCode()));
		// The anonymous TypeToken subclass keeps the generic type List<TrafficInfo>, which a plain
		// class literal would erase.
		RestClient.get(url, new TrafficResponseHandler(new TypeToken<List<TrafficInfo>>() {
		}.getType(), this));
	}

	@Override
	public void onSuccess(int statusCode, Object obj) {
		String[] levels = getResources().getStringArray(R.array.traffic_levels);
		adapter.clear();
		// Unchecked cast; it holds only when the handler parses with the type passed in onCreate.
		for (TrafficInfo info : (List<TrafficInfo>) obj) {
			// levels is indexed by the level value, e.g. level 2 picks the array's third entry.
			adapter.add(getString(R.string.traffic_item, info.getRoadName(), levels[info.getLevel()], info.getSpeed()));
		}
	}

	@Override
	public void onFailure(int statusCode, String errorMsg) {
		// showToast posts to the main thread when called from another thread.
		AppUtils.showToast(errorMsg);
	}
}
