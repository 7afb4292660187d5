package com.syvezo.bus.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A line that the user looked up.
 */
@DatabaseTable(tableName = "bus_line_record")
public class BusLineRecord {
	@DatabaseField(id = true)
	private int lineId;
}
