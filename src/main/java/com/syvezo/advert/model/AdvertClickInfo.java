/*
 * AdvertClickListener fills it, adding an entry on an advert's first click and counting later
 * clicks in nums. AdvertManager.postClickStats sends it.
 */
package com.syvezo.advert.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告点击统计：被点击的广告、首次点击时间（毫秒）和点击次数，三个列表一一对应。
 */
public class AdvertClickInfo {
	public List<Integer> ads = new ArrayList<Integer>();
	public List<Long> statTimes = new ArrayList<Long>();
	public List<Integer> nums = new ArrayList<Integer>();
}
