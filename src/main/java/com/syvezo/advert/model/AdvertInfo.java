/*
 * Maps one advert to the advert table; AdvertManager stores and queries rows of this class.
 */
package com.syvezo.advert.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 广告信息：广告服务器下发的一条广告，保存在本地数据库中。
 */
@DatabaseTable(tableName = "advert")
public class AdvertInfo {
	public static final String POSITION = "position";

	/**
	 * The server's advert id is the primary key, which lets createOrUpdate overwrite an advert
	 * already stored.
	 */
	@DatabaseField(id = true)
	public int id;
	/** 广告位，例如 "level-20"。 */
	@DatabaseField(columnName = POSITION, index = true)
	public String position;
	/** 点击广告时打开的地址，为空时广告不可点击。 */
	@DatabaseField
	public String tarUrl;
	/** 广告图片地址。 */
	@DatabaseField
	public String fileUrl;
	/** 展示时长（秒）。 */
	@DatabaseField
	public int showTime;
}
