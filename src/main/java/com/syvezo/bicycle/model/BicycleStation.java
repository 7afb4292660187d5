/*
 * ORMLite row for one station, keyed by station id; the screen reads only name and address through
 * the getters.
 */
package com.syvezo.bicycle.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A public bicycle station, as UpdateBicycleDataService last fetched it.
 */
@DatabaseTable(tableName = "bicycle_station")
public class BicycleStation {
	@DatabaseField(id = true)
	private int stationId;
	@DatabaseField
	private String name;
	@DatabaseField
	private String address;

	public String getName() {
		return name;
	}

	public String getAddress() {
		return address;
	}
}
