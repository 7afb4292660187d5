package com.syvezo.common.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A place: a search result of the nearby search, or a saved place (AppSettings' home and company).
 */
@DatabaseTable(tableName = "poi")
public class PoiInfo {
    @DatabaseField(generatedId = true)
    public int id;
    @DatabaseField
    public String name;
    @DatabaseField
    public String address;
}
