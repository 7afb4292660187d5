/*
 * Posted as one object by AdvertManager.postBrowseStats.
 */
package com.syvezo.advert.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告浏览统计：每次浏览的广告、开始时间（毫秒）和时长（毫秒），三个列表一一对应。
 */
public class AdvertBrowseInfo {
	public List<Integer> ads = new ArrayList<Integer>();
	public List<Long> statTimes = new ArrayList<Long>();
	public List<Long> durations = new ArrayList<Long>();
}
