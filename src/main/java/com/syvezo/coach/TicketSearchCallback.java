/*
 * Handles one page of a ticket search. The reply is parsed as a CoachPage of CoachTicket and
 * numbered with the page this callback was made for.
 */
package com.syvezo.coach;

import com.google.gson.reflect.TypeToken;
import com.syvezo.common.utils.ResultCallback;

import org.apache.http.Header;

/**
 * 客运网站车票搜索的回调：解析一页车票（CoachTicket）。
 */
class TicketSearchCallback extends CoachSiteCallback {
	private final int page;

	TicketSearchCallback(ResultCallback callback, int page) {
		super(callback);
		this.page = page;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString) {
		deliverPage(statusCode, responseString, new TypeToken<CoachPage<CoachTicket>>() {
		}.getType(), page);
	}
}
