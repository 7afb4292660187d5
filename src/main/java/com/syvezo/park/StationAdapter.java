/*
 * Draws each station of the activity's live list as a row with its number, name, an emptied
 * description, remaining and total counts, and a bar of remaining over total. Rows are reused
 * through a holder kept in the view tag, so the six view lookups run once for each inflated row.
 */
package com.syvezo.park;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syvezo.park.model.ParkStationList;

import insigma.waybook.shaoxing.R;

class StationAdapter extends BaseAdapter {
	final ParkActivity activity;

	StationAdapter(ParkActivity parkActivity) {
		super();
		activity = parkActivity;
	}

	class StationViewHolder {
		TextView stationNumber;
		TextView stationName;
		TextView stationDesc;
		TextView borrowStatus;
		TextView totalStatus;
		ProgressBar ratioBar;
	}

	@Override
	public int getCount() {
		return activity.stations.size();
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids do not stay with stations when the list changes.
		return position;
	}

	@Override
	public Object getItem(int position) {
		return activity.stations.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		StationViewHolder holder;
		if (convertView != null) {
			holder = (StationViewHolder) convertView.getTag();
		} else {
			// Inflating with a null parent means the row root's own layout parameters are not
			// applied.
			convertView = LayoutInflater.from(activity).inflate(R.layout.park_station_item, null);
			holder = new StationViewHolder();
			holder.stationNumber = (TextView) convertView.findViewById(R.id.park_station_number);
			holder.stationName = (TextView) convertView.findViewById(R.id.park_station_name);
			holder.stationDesc = (TextView) convertView.findViewById(R.id.park_station_desp);
			holder.borrowStatus = (TextView) convertView.findViewById(R.id.park_borrow_status);
			holder.totalStatus = (TextView) convertView.findViewById(R.id.park_total_status);
			holder.ratioBar = (ProgressBar) convertView.findViewById(R.id.park_ratio);
			convertView.setTag(holder);
		}

		ParkStationList.ParkStation station = activity.stations.get(position);
		// Concatenating with "" turns the number into text. Passing an int straight to setText
		// would be read as a string resource id.
		holder.stationNumber.setText(station.id + "");
		holder.stationName.setText(station.name);
		// The description is cleared explicitly so a recycled row never keeps stale text.
		holder.stationDesc.setText("");
		holder.borrowStatus.setText(String.valueOf(station.remaincount));
		holder.totalStatus.setText(String.valueOf(station.totalcount));
		// The max is set before the progress so the value is not clamped by a recycled row's older
		// max. For example, with an old max of 10 and a new 15 of 30, setting progress first would
		// clamp it to 10.
		holder.ratioBar.setMax(station.totalcount);
		holder.ratioBar.setProgress(station.remaincount);
		return convertView;
	}
}
