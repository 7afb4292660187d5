/*
 * Home-page tile that inflates its own layout and, once setGridType runs, sizes itself from its
 * width. A vertical tile is square and has a column panel; a horizontal tile is about half as tall
 * and has a row panel. Until a type is set, it measures like a plain LinearLayout.
 */
package com.syvezo.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import insigma.waybook.shaoxing.R;

public class GridItemView extends LinearLayout {
	public static final int GRID_TYPE_VERTICAL = 1; // 竖放
	public static final int GRID_TYPE_HORIZONTAL = 2; // 横放
	private int gridType;
	private int spacing;
	private LinearLayout contentPanel;
	private ImageView iconView;
	private int verticalIconSize;
	private int horizontalIconSize;

	public GridItemView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initViews();
	}

	public GridItemView(Context context) {
		this(context, null);
	}
	
	public void initViews() {
		LayoutInflater.from(getContext()).inflate(R.layout.main_page_grid_item, this, true);
		
		contentPanel = (LinearLayout) findViewById(R.id.panel_content);
		iconView = (ImageView) findViewById(R.id.icon);
		spacing = getResources().getDimensionPixelSize(R.dimen.home_grid_spacing);
		verticalIconSize = getResources().getDimensionPixelSize(R.dimen.home_icon_size_vertical);
		horizontalIconSize = getResources().getDimensionPixelSize(R.dimen.home_icon_size_horizontal);
	}

	/**
	 * Types other than the two constants are stored, but they change neither the panel nor the
	 * icon.
	 */
	public void setGridType(int gridType) {
		this.gridType = gridType;
		switch (this.gridType) {
		case GRID_TYPE_HORIZONTAL:
			contentPanel.setOrientation(HORIZONTAL);
			iconView.setMaxHeight(horizontalIconSize);
			iconView.setMaxWidth(horizontalIconSize);
			break;
		case GRID_TYPE_VERTICAL:
			contentPanel.setOrientation(VERTICAL);
			iconView.setMaxHeight(verticalIconSize);
			iconView.setMaxWidth(verticalIconSize);
			break;
		}
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (gridType > 0) {
			int w = MeasureSpec.getSize(widthMeasureSpec);
			int h = MeasureSpec.getSize(heightMeasureSpec);

			switch (gridType) {
			case GRID_TYPE_HORIZONTAL:
				// Two horizontal tiles plus one spacing equal the width: w 300 and spacing 10 give
				// h 145, and 145 + 10 + 145 = 300. An odd difference loses one pixel to integer
				// division.
				h = (w - spacing) / 2;
				break;
			case GRID_TYPE_VERTICAL:
				h = w;
			}
			setMeasuredDimension(w, h);
			measureChildren(widthMeasureSpec,
					MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
		} else { // 未设置gridType
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
}
