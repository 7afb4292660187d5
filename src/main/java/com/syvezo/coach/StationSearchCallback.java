/*
 * Turns the station search's text reply into CoachStation objects tagged with the city the search
 * was made for.
 */
package com.syvezo.coach;

import com.syvezo.common.utils.ResultCallback;

import org.apache.http.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 客运网站车站搜索的回调：每行一个车站“站名|车站id”，解析为城市 cityId 的 CoachStation 列表。
 */
class StationSearchCallback extends CoachSiteCallback {
	private final String cityId;

	StationSearchCallback(String cityId, ResultCallback callback) {
		super(callback);
		this.cityId = cityId;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString) {
		List<CoachStation> stations = new ArrayList<CoachStation>();
		for (String line : responseString.split("\n")) {
			// Lines are trimmed, so a trailing \r stays out of the id; "East|12" gives name East
			// and id 12. Lines without exactly two fields, such as blank ones, are skipped.
			String[] fields = line.trim().split("\\|");
			if (fields.length == 2) {
				stations.add(new CoachStation(fields[1], fields[0], cityId));
			}
		}
		callback.onSuccess(statusCode, stations);
	}
}
