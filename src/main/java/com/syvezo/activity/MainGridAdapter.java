/*
 * Adapter that turns each GridItem into a GridItemView for the home grid. It reuses recycled views
 * through a holder kept in the view's tag.
 */
package com.syvezo.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import insigma.waybook.shaoxing.R;

import java.util.List;

/**
 * 主页面网格布局适配器
 */
class MainGridAdapter extends ArrayAdapter<GridItem> {

	private Context context;

	public MainGridAdapter(Context context, int textViewResourceId,
			List<GridItem> objects) {
		super(context, textViewResourceId, objects);

		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		GridViewHolder holder;
		if (convertView == null) {
			// Created in code with no attributes; its constructor inflates the tile layout, so the
			// label and icon can be found at once.
			view = new GridItemView(context);
			holder = new GridViewHolder();
			holder.label = (TextView) view.findViewById(R.id.label);
			holder.icon = (ImageView) view.findViewById(R.id.icon);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (GridViewHolder) view.getTag();
		}

		((GridItemView) view).setGridType(getItem(position).gridType);
		// These values and the grid type above are set on every call, because a recycled view
		// still carries the type, colour, label and icon of its previous item.
		view.setBackgroundResource(getItem(position).backgroundRes);
		holder.label.setText(getItem(position).labelRes);
		holder.icon.setImageResource((getItem(position).iconRes));
		return view;
	}

	static class GridViewHolder {
		TextView label;
		ImageView icon;
	}
}
