/*
 * Single advert image for a named position, created either from XML attributes or in code. It
 * takes the first cached advert for that position and binds it. It records browse time while its
 * window is visible, and AppStateMonitor callbacks pause and resume that timing. When detached, it
 * posts any gathered click and browse stats and starts new records.
 */
package com.syvezo.advert;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.syvezo.advert.model.AdvertBrowseInfo;
import com.syvezo.advert.model.AdvertClickInfo;
import com.syvezo.advert.model.AdvertInfo;
import com.syvezo.common.utils.AppStateMonitor;

import java.util.List;

/**
 * 广告图片。
 */
public class AdvertImageView extends AdvertView implements AppStateMonitor.Listener {
	protected String position;

	public AdvertImageView(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AdvertImageView);
		position = a.getString(R.styleable.AdvertImageView_position);
		// 0 means there is no fallback image; AdvertView then hides itself when there is also no
		// advert.
		defaultImageRes = a.getResourceId(R.styleable.AdvertImageView_default_image, 0);
		a.recycle();

		// position and defaultImageRes must already be set here, because loading and binding both
		// read them.
		loadAdInfo();
		bindAd(context);
	}

	public AdvertImageView(Context context, String position, int defaultImageRes) {
		super(context, defaultImageRes);
		this.position = position;
		loadAdInfo();
		bindAd(context);
	}

	protected void loadAdInfo() {
		List<AdvertInfo> list = AdvertManager.getAdverts(position, 1L);
		// Only one advert is requested. When none is cached, adInfo stays null and bindAd falls
		// back to the default image.
		if (list.size() > 0) {
			this.adInfo = list.get(0);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		AppStateMonitor.addListener(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		AppStateMonitor.removeListener(this);
		// Stats are sent only if something was recorded. The objects are then replaced so the same
		// entries are not posted twice.
		if (clickStats.ads.size() > 0) {
			AdvertManager.postClickStats(clickStats, null);
			clickStats = new AdvertClickInfo();
		}
		if (browseStats.ads.size() > 0) {
			AdvertManager.postBrowseStats(browseStats, null);
			browseStats = new AdvertBrowseInfo();
		}
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);

		if (visibility == VISIBLE) {
			startBrowse();
		} else {
			endBrowse();
		}
	}

	@Override
	public void resumeBrowse() {
		// Timing resumes only while the window is visible, which matches
		// onWindowVisibilityChanged.
		if (getWindowVisibility() == VISIBLE) {
			startBrowse();
		}
	}

	@Override
	public void pauseBrowse() {
		if (getWindowVisibility() == VISIBLE) {
			endBrowse();
		}
	}
}
