/*
 * Backs a list view with the activity's shared poiList and shows each entry's name and address in
 * a recycled row. The activity and its response handler own and fill that list, so whoever changes
 * it must call notifyDataSetChanged afterwards.
 */
package com.syvezo.poi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvezo.common.model.PoiInfo;

class PoiResultAdapter extends BaseAdapter {
	final PoiSearchNearbyActivity activity;

	PoiResultAdapter(PoiSearchNearbyActivity poiSearchNearbyActivity) {
		activity = poiSearchNearbyActivity;
	}

	@Override
	public int getCount() {
		return activity.poiList.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.poiList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions, so they shift whenever the list is cleared or refilled.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PoiResultViewHolder holder = null;
		if (convertView != null) {
			holder = (PoiResultViewHolder) convertView.getTag();
		} else {
			// The first use of a row inflates the layout and caches its two TextViews in the
			// view's tag, so recycled rows skip findViewById.
			convertView = LayoutInflater.from(activity).inflate(R.layout.search_result_item, null);
			holder = new PoiResultViewHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.despView = (TextView) convertView.findViewById(R.id.desp);
			convertView.setTag(holder);
		}
		PoiInfo poi = activity.poiList.get(position);
		holder.nameView.setText(poi.name);
		holder.despView.setText(poi.address);
		return convertView;
	}

	class PoiResultViewHolder {
		TextView nameView;
		TextView despView;
	}
}
