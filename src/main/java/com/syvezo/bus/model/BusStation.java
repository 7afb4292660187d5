/*
 * Holds one stop of a bus line as a row of bus_station, with its place in the line (seq) and its
 * coordinates.
 */
package com.syvezo.bus.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A stop of a bus line, in the line's order (seq).
 */
@DatabaseTable(tableName = "bus_station")
public class BusStation {
	/**
	 * The database assigns this row id on insert; lineId alone is not unique, since every stop of
	 * a line repeats it.
	 */
	@DatabaseField(generatedId = true)
	private int id;
	/**
	 * Indexed so that the stops of one line can be found by lineId.
	 */
	@DatabaseField(index = true)
	private int lineId;
	@DatabaseField
	private int seq;
	@DatabaseField
	private String stationName;
	@DatabaseField
	private double lat;
	@DatabaseField
	private double lng;

	public int getLineId() {
		return lineId;
	}

	public int getSeq() {
		return seq;
	}

	public String getStationName() {
		return stationName;
	}

	public double getLat() {
		return lat;
	}

	public double getLng() {
		return lng;
	}

	@Override
	public String toString() {
		return stationName;
	}
}
