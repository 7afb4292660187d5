/*
 * Searches the coach site as the user types: any edit of the city or keyword field reruns search.
 * Search maps the city name to codes with CoachRequests.findCityByName, then asks for the first
 * code's stations. Only the newest search may fill the list, which pendingSearch tracks. A tapped
 * row returns its CoachStation to the caller and closes the screen.
 */
package com.syvezo.coach;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.syvezo.common.utils.AppContext;
import com.syvezo.common.utils.AppUtils;
import com.syvezo.common.utils.ResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 客运站选择：在客运网站上搜索所填城市（默认当前城市）中名称含关键字的车站，选中的车站以 EXTRA_STATION 返回。
 */
public class CoachStationInputActivity extends Activity {
	static final String EXTRA_STATION = "station";

	/** The stations shown in the list (read by CoachStationAdapter). */
	final List<CoachStation> stations = new ArrayList<CoachStation>();
	private CoachStationAdapter adapter;
	private EditText cityEdit;
	private EditText keywordEdit;
	/** The latest search's callback; answers to earlier searches are dropped. */
	private ResultCallback pendingSearch;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(insigma.waybook.shaoxing.R.layout.coach_station_input);

		adapter = new CoachStationAdapter(this);
		ListView listView = (ListView) findViewById(R.id.result_list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// stations and the list rows share positions, since the adapter shows this list.
				setResult(RESULT_OK, new Intent().putExtra(EXTRA_STATION, stations.get(position)));
				finish();
			}
		});

		cityEdit = (EditText) findViewById(R.id.city);
		keywordEdit = (EditText) findViewById(R.id.search_edit);
		cityEdit.setText(AppContext.getInstance().getCityName());
		TextWatcher watcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				search();
			}
		};
		cityEdit.addTextChangedListener(watcher);
		keywordEdit.addTextChangedListener(watcher);
		// The setText above runs before the watchers are added, so it starts no search; this call
		// makes the first search, for the default city.
		search();
	}

	/** Asks the coach site for the city's stations whose names contain the keyword. */
	private void search() {
		stations.clear();
		adapter.notifyDataSetChanged();
		// Cleared first, so a reply to an older search is ignored even when this search stops at
		// an unknown city.
		pendingSearch = null;
		List<String> codes = CoachRequests.findCityByName(cityEdit.getText().toString().trim());
		// If the typed name has no code, the list stays empty and a toast is shown.
		if (codes.isEmpty()) {
			AppUtils.showToast(this, R.string.error_coach_city_code);
			return;
		}
		pendingSearch = new ResultCallback() {
			@Override
			@SuppressWarnings("unchecked")
			public void onSuccess(int statusCode, Object obj) {
				// Replies to searches that have since been replaced are dropped; the check
				// compares pendingSearch by identity.
				if (this != pendingSearch) {
					return;
				}
				stations.clear();
				stations.addAll((List<CoachStation>) obj);
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onFailure(int statusCode, String errorMsg) {
				AppUtils.showToast(errorMsg);
			}
		};
		// When the name matches several cities, only the first code is used.
		CoachRequests.searchStations(codes.get(0), keywordEdit.getText().toString().trim(), pendingSearch);
	}
}
