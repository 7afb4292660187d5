package com.syvezo.bicycle.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A bicycle station that the user keeps as a favorite.
 */
@DatabaseTable(tableName = "bicycle_favorite")
public class BicycleFavorite {
	@DatabaseField(id = true)
	private int stationId;
}
