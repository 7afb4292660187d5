package com.syvezo.bus.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A bus line that the user keeps as a favorite, kept on the server with the user's data.
 */
@DatabaseTable(tableName = "bus_favorite")
public class BusFavorite {
	@DatabaseField(id = true)
	private int lineId;
	@DatabaseField
	private String lineName;

	public int getLineId() {
		return lineId;
	}

	public String getLineName() {
		return lineName;
	}
}
