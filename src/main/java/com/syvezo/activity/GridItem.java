/*
 * Plain data for one home tile: name, label, icon and background resource IDs, and its
 * GridItemView type.
 */
package com.syvezo.activity;

class GridItem {
	public GridItem(String name, int labelRes, int iconRes, int backgroundRes,
			int gridType) {
		super();
		this.name = name;
		this.labelRes = labelRes;
		this.iconRes = iconRes;
		this.backgroundRes = backgroundRes;
		this.gridType = gridType;
	}

	String name;
	int labelRes;
	int iconRes;
	int backgroundRes;
	int gridType;
}
