/*
 * Advert carousel made of a ViewPager and a page indicator, inflated from a layout. Once
 * setAdapter has been called, a page change moves browse timing from the old page to the new one.
 * Window visibility and AppStateMonitor callbacks start or stop timing on the current page.
 * Detaching gathers every page's browse and click stats into one upload of each kind, which relies
 * on the adapter returning the same cached view for each index.
 */
package com.syvezo.advert;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.syvezo.advert.model.AdvertBrowseInfo;
import com.syvezo.advert.model.AdvertClickInfo;
import com.syvezo.common.utils.AppStateMonitor;
import com.syvezo.common.views.PageIndicator;

/**
 * 广告分页视图。
 */
public class AdvertViewPager extends LinearLayout implements ViewPager.OnPageChangeListener, AppStateMonitor.Listener {

	private ViewPager pager;
	private PageIndicator indicator;
	private AdvertPagerAdapter pagerAdapter;
	/**
	 * Holds the last selected page. It is needed because the pager has already moved when
	 * onPageSelected runs.
	 */
	private int currentPage;

	public AdvertViewPager(Context context) {
		this(context, null);
	}

	public AdvertViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater.from(context).inflate(R.layout.advert_pager_layout, this, true);
		pager = (ViewPager) findViewById(R.id.advert_pic_pager);
		// The listener is registered before any adapter exists, so onPageSelected checks
		// pagerAdapter for null.
		pager.setOnPageChangeListener(this);
		indicator = (PageIndicator) findViewById(R.id.advert_page_indicator);
	}

	public void setAdapter(AdvertPagerAdapter adapter) {
		this.pagerAdapter = adapter;
		pager.setAdapter(pagerAdapter);
		// The indicator gets one mark per page, drawn with the on and off drawables.
		indicator.setup(adapter.getCount(), R.drawable.page_indicator_on, R.drawable.page_indicator_off);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int page) {
		// Timing ends on the old page before it starts on the new one. For example, swiping from
		// page 0 to page 1 closes page 0's period and opens page 1's.
		if (pagerAdapter != null) {
			((AdvertView) pagerAdapter.getPageView(currentPage)).endBrowse();
			indicator.setCurrentPage(page);
			((AdvertView) pagerAdapter.getPageView(page)).startBrowse();
		}
		// Updated even without an adapter, so currentPage keeps following the pager.
		this.currentPage = page;
	}

	public void setCurrentPage(int page) {
		pager.setCurrentItem(page);
	}

	public int getCurrentPage() {
		// Reads the pager itself rather than currentPage, which changes only through
		// onPageSelected.
		return pager.getCurrentItem();
	}

	public int getPageCount() {
		// setAdapter must have been called before this.
		return pagerAdapter.getCount();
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
		AdvertBrowseInfo browseStats = new AdvertBrowseInfo();
		AdvertClickInfo clickStats = new AdvertClickInfo();
		// With no adapter there are no pages, so nothing is posted.
		int pageCount = pagerAdapter != null ? pagerAdapter.getCount() : 0;
		for (int i = 0; i < pageCount; i++) {
			AdvertView view = (AdvertView) pagerAdapter.getPageView(i);
			// The three browse lists are appended together, so they stay aligned entry by entry
			// across pages.
			browseStats.ads.addAll(view.browseStats.ads);
			browseStats.statTimes.addAll(view.browseStats.statTimes);
			browseStats.durations.addAll(view.browseStats.durations);
			clickStats.ads.addAll(view.clickStats.ads);
			clickStats.statTimes.addAll(view.clickStats.statTimes);
			clickStats.nums.addAll(view.clickStats.nums);
			// handed on here, so the next detach posts only what is recorded after it
			view.browseStats = new AdvertBrowseInfo();
			view.clickStats = new AdvertClickInfo();
		}
		// Nothing is sent when no page recorded an entry.
		if (clickStats.ads.size() > 0) {
			AdvertManager.postClickStats(clickStats, null);
		}
		if (browseStats.ads.size() > 0) {
			AdvertManager.postBrowseStats(browseStats, null);
		}
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);

		if (pagerAdapter != null) {
			// getPageView creates the page if the pager never instantiated it, so timing always
			// has a view to act on.
			AdvertView view = (AdvertView) pagerAdapter.getPageView(currentPage);
			if (visibility == VISIBLE) {
				view.startBrowse();
			} else {
				view.endBrowse();
			}
		}
	}

	@Override
	public void resumeBrowse() {
		// Acts only while the window is visible, so a resume cannot start timing on a hidden
		// carousel.
		if (pagerAdapter != null && getWindowVisibility() == VISIBLE) {
			AdvertView view = (AdvertView) pagerAdapter.getPageView(currentPage);
			view.startBrowse();
		}
	}

	@Override
	public void pauseBrowse() {
		if (pagerAdapter != null && getWindowVisibility() == VISIBLE) {
			AdvertView view = (AdvertView) pagerAdapter.getPageView(currentPage);
			view.endBrowse();
		}
	}
}
