package com.syvezo.flight;

import android.app.Activity;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 航班城市选择：输入文字筛选 R.xml.city 中的城市，选中的城市名以 EXTRA_CITY 返回。
 */
public class FlightCityInputActivity extends Activity {
	static final String EXTRA_CITY = "city";

	/** The cities shown in the list (read by CityListAdapter). */
	final List<FlightCity> cities = new ArrayList<FlightCity>();
	private final List<FlightCity> allCities = new ArrayList<FlightCity>();
	private CityListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_input_layout);

		loadCities();

		adapter = new CityListAdapter(this);
		ListView listView = (ListView) findViewById(R.id.result_list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				setResult(RESULT_OK, new Intent().putExtra(EXTRA_CITY, cities.get(position).getName()));
				finish();
			}
		});

		EditText input = (EditText) findViewById(R.id.search_edit);
		input.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				filter(s.toString().trim());
			}
		});
		filter("");
	}

	private void loadCities() {
		XmlResourceParser parser = getResources().getXml(R.xml.city);
		try {
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG && "city".equals(parser.getName())) {
					allCities.add(new FlightCity(parser.getAttributeValue(null, "name")));
				}
			}
		} catch (Exception e) {
			throw new IllegalStateException("city.xml", e);
		} finally {
			parser.close();
		}
	}

	/** Shows the cities whose names contain the text (all of them for no text). */
	private void filter(String text) {
		cities.clear();
		for (FlightCity city : allCities) {
			if (city.getName().contains(text)) {
				cities.add(city);
			}
		}
		adapter.notifyDataSetChanged();
	}
}
