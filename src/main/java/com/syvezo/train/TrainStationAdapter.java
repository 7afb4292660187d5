/*
 * Backs a list view with the station input activity's stationList. Each station's name is shown in
 * a row inflated from search_result_item and recycled through a view holder.
 */
package com.syvezo.train;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class TrainStationAdapter extends BaseAdapter {
	final TrainStationInputActivity activity;

	TrainStationAdapter(TrainStationInputActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.stationList.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.stationList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids equal positions, so they aren't stable across list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TrainStationViewHolder holder = null;
		if (convertView != null) {
			holder = (TrainStationViewHolder) convertView.getTag();
		} else {
			// Only the name TextView is cached; the layout's other views keep whatever they held
			// when inflated.
			convertView = LayoutInflater.from(activity).inflate(R.layout.search_result_item, null);
			holder = new TrainStationViewHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			convertView.setTag(holder);
		}
		TrainStation station = activity.stationList.get(position);
		holder.nameView.setText(station.getStationName());
		return convertView;
	}

	class TrainStationViewHolder {
		TextView nameView;
	}
}
