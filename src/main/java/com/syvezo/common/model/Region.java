/*
 * Holds one city as a row of the region table, with plain getters and setters so that ORMLite and
 * other code can fill it.
 */
package com.syvezo.common.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A city that the app serves, from R.xml.region, with the config that its server last returned.
 */
@DatabaseTable(tableName = "region")
public class Region {
    /**
     * The city code is the primary key, so each code holds at most one row.
     */
    @DatabaseField(id = true)
    private Integer code;
    @DatabaseField
    private String name;
    @DatabaseField
    private String server;
    @DatabaseField
    private String functions;
    /**
     * Stored as its own column; a new Region starts with false.
     */
    @DatabaseField
    private boolean useToken;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public String getFunctions() {
        return functions;
    }

    public void setFunctions(String functions) {
        this.functions = functions;
    }

    public boolean isUseToken() {
        return useToken;
    }

    public void setUseToken(boolean useToken) {
        this.useToken = useToken;
    }
}
