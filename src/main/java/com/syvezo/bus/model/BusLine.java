/*
 * Holds one bus line as a row of the bus_line table, with its name and its two end stations, and
 * gives a one-line text for it in toString.
 */
package com.syvezo.bus.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A bus line of the current city, as UpdateBusDataService last fetched it.
 */
@DatabaseTable(tableName = "bus_line")
public class BusLine {
	/**
	 * The line id is the primary key, so each line id holds at most one row.
	 */
	@DatabaseField(id = true)
	private int lineId;
	@DatabaseField
	private String lineName;
	@DatabaseField
	private String startStation;
	@DatabaseField
	private String endStation;

	public int getLineId() {
		return lineId;
	}

	public String getLineName() {
		return lineName;
	}

	public String getStartStation() {
		return startStation;
	}

	public String getEndStation() {
		return endStation;
	}

	@Override
	public String toString() {
		// For example, name 5 with stations A and B gives "5 (A - B)"; a null field prints as the
		// word null.
		return lineName + " (" + startStation + " - " + endStation + ")";
	}
}
