/*
 * Renders the owning activity's cities list as one text row per city. It reads that list live on
 * every call, so after the activity changes the list it must call notifyDataSetChanged. Row views
 * are reused through a holder kept in the view tag.
 */
package com.syvezo.flight;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * 城市搜索结果列表的适配器
 */
class CityListAdapter extends BaseAdapter {
	final FlightCityInputActivity activity;

	CityListAdapter(FlightCityInputActivity flightCityInputActivity) {
		super();
		activity = flightCityInputActivity;
	}

	@Override
	public int getCount() {
		return activity.cities.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id does not stay with a city when the list
		// changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		CityViewHolder viewHolder;

		// A recycled row already carries its holder in its tag, so findViewById runs only once for
		// each inflated row.
		if (convertView != null) {
			viewHolder = (CityViewHolder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(activity).inflate(R.layout.search_result_item, null);
			viewHolder = new CityViewHolder();
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.name);

			convertView.setTag(viewHolder);
		}
		FlightCity city = activity.cities.get(position);
		viewHolder.nameView.setText(city.getName());
		return convertView;
	}

	class CityViewHolder {
		TextView nameView;
	}
}
