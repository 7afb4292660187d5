/*
 * Counts a click on one advert in its AdvertView's shared click statistics, then opens the
 * advert's target address with an ACTION_VIEW intent.
 */
package com.syvezo.advert;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.syvezo.advert.model.AdvertClickInfo;

import java.util.Date;

/**
 * 广告点击监听器：记入点击统计，并打开广告的目标地址。
 */
public class AdvertClickListener implements View.OnClickListener {
	private final AdvertView advertView;
	private final Context context;

	public AdvertClickListener(AdvertView advertView, Context context) {
		this.advertView = advertView;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		AdvertClickInfo stats = advertView.clickStats;
		// Each advert id appears at most once in ads, and its index also addresses statTimes and
		// nums. A first click appends the id, the current time and a count of 1. A later click,
		// say the third, turns nums[index] from 2 into 3 and keeps the first click's time.
		int index = stats.ads.indexOf(advertView.adInfo.id);
		if (index < 0) {
			stats.ads.add(advertView.adInfo.id);
			stats.statTimes.add(new Date().getTime());
			stats.nums.add(1);
		} else {
			stats.nums.set(index, stats.nums.get(index) + 1);
		}

		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(advertView.adInfo.tarUrl));
		// Starting an activity from a context that is not an Activity requires
		// FLAG_ACTIVITY_NEW_TASK.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
