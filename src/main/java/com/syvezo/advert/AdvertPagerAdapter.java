/*
 * Pager adapter that shows a fixed number of advert pages for one position key. Adverts are
 * fetched once, in the constructor. Each page is created lazily, cached by index and reused, so
 * the pager and AdvertViewPager's stats code always get the same view object for a page. Pages
 * beyond the fetched adverts show that index's default image.
 */
package com.syvezo.advert;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.syvezo.advert.model.AdvertInfo;

import java.util.List;

/**
 * 广告分页适配器。
 */
public class AdvertPagerAdapter extends PagerAdapter {
	private SparseArray<View> viewCache = new SparseArray<View>();
	private String positionKey;
	private int pageCount;
	private int[] defaultImages;
	private List<AdvertInfo> ads;
	private Context context;

	public AdvertPagerAdapter(Context context, String positionKey, int pageCount, int[] defaultImages) {
		this.context = context;
		this.positionKey = positionKey;
		this.pageCount = pageCount;
		this.defaultImages = defaultImages;
		ads = AdvertManager.getAdverts(this.positionKey, this.pageCount);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = getPageView(position);
		((ViewPager) container).addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// This only detaches the view. It stays in the cache, and instantiateItem adds it back
		// later.
		container.removeView(viewCache.get(position));
	}

	@Override
	public int getCount() {
		return pageCount;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	public View getPageView(int position) {
		View view;
		if (viewCache.indexOfKey(position) > -1) {
			view = viewCache.get(position);
		} else {
			// defaultImages needs one entry per page. For example, with 3 pages and 1 advert,
			// pages 1 and 2 get a null advert and show defaultImages[1] and defaultImages[2].
			AdvertInfo ad = position < ads.size() ? ads.get(position) : null;
			view = new AdvertView(context, defaultImages[position], ad);
			viewCache.put(position, view);
		}
		return view;
	}
}
