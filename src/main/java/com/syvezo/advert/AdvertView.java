/*
 * Full-size image view that displays one advert and holds its statistics. bindAd shows the advert
 * image, or the default resource, or hides the view when there is neither, and adds a click
 * listener when the advert has a target URL. startBrowse and endBrowse bracket one viewing period.
 * Each completed period appends the advert id, start time and duration to browseStats, which
 * owners collect and post, and clickStats is kept alongside for owners to read.
 */
package com.syvezo.advert;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.syvezo.advert.model.AdvertBrowseInfo;
import com.syvezo.advert.model.AdvertClickInfo;
import com.syvezo.advert.model.AdvertInfo;

import java.util.Date;

/**
 * 广告图片。
 */
public class AdvertView extends ImageView {
	protected int defaultImageRes;

	protected AdvertInfo adInfo;
	protected AdvertBrowseInfo browseStats = new AdvertBrowseInfo();
	protected AdvertClickInfo clickStats = new AdvertClickInfo();
	protected long browseStartTime;
	protected boolean browsing = false;

	public AdvertView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Fills the parent and stretches the image to fit, without keeping its aspect ratio.
		this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		this.setScaleType(ScaleType.FIT_XY);
	}

	public AdvertView(Context context, int defaultImageRes) {
		// Null attributes are passed so the shared setup runs. The attribute constructor does not
		// bind by itself, which lets a subclass load its advert first.
		this(context, null);
		this.defaultImageRes = defaultImageRes;
	}

	public AdvertView(Context context, int defaultImageRes, AdvertInfo adInfo) {
		this(context, null);
		this.defaultImageRes = defaultImageRes;
		this.adInfo = adInfo;
		// This constructor binds at once because the advert is already known.
		this.bindAd(context);
	}

	protected void bindAd(Context context) {
		if (adInfo != null) {
			loadImage();
			if (!TextUtils.isEmpty(adInfo.tarUrl)) {
				this.setOnClickListener(new AdvertClickListener(this, context));
			}
		} else {
			if (defaultImageRes == 0) {
				// With no advert and no default image, the view is removed from the layout
				// entirely.
				setVisibility(View.GONE);
			} else {
				this.setImageResource(defaultImageRes);
			}
		}
	}

	protected void loadImage() {
		if (adInfo.fileUrl == null) {
			this.setImageResource(defaultImageRes);
		} else {
			Log.d("advert image", adInfo.fileUrl);
			ImageLoader imageLoader = ImageLoader.getInstance();
			// The default resource is shown while the image loads, and the image is cached both in
			// memory and on disk.
			DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(defaultImageRes).cacheInMemory(true).cacheOnDisk(true).build();
			imageLoader.displayImage(adInfo.fileUrl, this, options);
		}
	}

	public int getAdvertShowTime() {
		// Returns 0 when no advert is bound.
		return adInfo != null ? adInfo.showTime : 0;
	}

	protected void startBrowse() {
		// The browsing flag makes repeated starts harmless, so the first start time of a period is
		// kept.
		if (adInfo != null && !browsing) {
			browsing = true;
			browseStartTime = new Date().getTime();
		}
	}

	protected void endBrowse() {
		// Ending without a matching start, or with no advert, records nothing. The three lists
		// grow together and stay aligned by index. For example, a start at 1000 ms and an end at
		// 4500 ms appends the id, 1000 and 3500.
		if (adInfo != null && browsing) {
			browsing = false;
			long now = new Date().getTime();

			browseStats.ads.add(adInfo.id);
			browseStats.statTimes.add(browseStartTime);
			browseStats.durations.add(now - browseStartTime);
		}
	}
}
