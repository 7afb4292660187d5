/*
 * Lists the stations held by a CoachStationInputActivity, reading its stations list on every call
 * so the rows reflect whatever that list holds at the time. Each row shows one station's name and
 * is recycled through a view holder.
 */
package com.syvezo.coach;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class CoachStationAdapter extends BaseAdapter {

	final CoachStationInputActivity activity;

	CoachStationAdapter(CoachStationInputActivity coachStationInputActivity) {
		this.activity = coachStationInputActivity;
	}

	@Override
	public int getCount() {
		return activity.stations.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.stations.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled row already carries its holder as a tag, so the name view is not looked up
		// again.
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.search_result_item, null);
			holder = new ViewHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.name);

			convertView.setTag(holder);
		}

		CoachStation station = activity.stations.get(position);

		holder.nameView.setText(station.getStationName());

		return convertView;
	}

	class ViewHolder {
		TextView nameView;
	}

}
