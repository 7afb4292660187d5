/*
 * City picker: onCreate reads every city name from the city XML into allCities, then hands the
 * layout, list, search field and adapter to PickerInputActivity. filter rebuilds the shown cities
 * list from allCities and refreshes the adapter, which reads that same list. choiceAt maps a list
 * position back to a name in the shown list.
 */
package com.syvezo.flight;

import android.content.res.XmlResourceParser;
import android.os.Bundle;

import com.syvezo.common.activity.PickerInputActivity;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 航班城市选择：输入文字筛选 R.xml.city 中的城市，选中的城市名以 EXTRA_CITY 返回。
 */
public class FlightCityInputActivity extends PickerInputActivity {
	static final String EXTRA_CITY = "city";

	/** The cities shown in the list (read by CityListAdapter). */
	final List<FlightCity> cities = new ArrayList<FlightCity>();
	private final List<FlightCity> allCities = new ArrayList<FlightCity>();
	private CityListAdapter adapter;

	public FlightCityInputActivity() {
		super(EXTRA_CITY);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadCities();
		adapter = new CityListAdapter(this);
		setContentView(R.layout.search_input_layout, R.id.result_list, R.id.search_edit, adapter);
	}

	private void loadCities() {
		XmlResourceParser parser = getResources().getXml(R.xml.city);
		try {
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				// Only start tags named city count; other tags and text events are skipped.
				if (event == XmlPullParser.START_TAG && "city".equals(parser.getName())) {
					allCities.add(new FlightCity(parser.getAttributeValue(null, "name")));
				}
			}
		} catch (Exception e) {
			// Any parse failure aborts onCreate with IllegalStateException.
			throw new IllegalStateException("city.xml", e);
		} finally {
			parser.close();
		}
	}

	@Override
	protected String choiceAt(int position) {
		// position indexes the filtered cities, not allCities, so it must come from the list now
		// shown.
		return cities.get(position).getName();
	}

	/** Shows the cities whose names contain the text (all of them for no text). */
	@Override
	protected void filter(String text) {
		cities.clear();
		for (FlightCity city : allCities) {
			// Case-sensitive substring match; the matches keep their order from the XML.
			if (city.getName().contains(text)) {
				cities.add(city);
			}
		}
		adapter.notifyDataSetChanged();
	}
}
