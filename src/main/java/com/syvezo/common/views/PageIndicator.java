/*
 * Row of dot images, one per page: setup rebuilds the dots and marks the first as current, and
 * setCurrentPage swaps image resources so that only the dot at the given index shows onRes. Before
 * setup there are no children, so setCurrentPage does nothing.
 */
package com.syvezo.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 分页指示器：每页一个圆点，当前页用 onRes，其余页用 offRes。
 */
public class PageIndicator extends LinearLayout {
	private int onRes;
	private int offRes;

	public PageIndicator(Context context) {
		this(context, null);
	}

	public PageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	public void setup(int count, int onRes, int offRes) {
		this.onRes = onRes;
		this.offRes = offRes;
		removeAllViews();
		// 3 dp in pixels, e.g. density 2.0 gives 6 px on each side, so neighbouring dots sit 12 px
		// apart.
		int margin = (int) (3 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < count; i++) {
			ImageView dot = new ImageView(getContext());
			LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.setMargins(margin, 0, margin, 0);
			addView(dot, params);
		}
		// Page 0 is current after setup; with count 0 there are no dots to mark.
		setCurrentPage(0);
	}

	public void setCurrentPage(int page) {
		// A page outside 0 to count-1 matches no dot, leaving every dot off.
		for (int i = 0; i < getChildCount(); i++) {
			((ImageView) getChildAt(i)).setImageResource(i == page ? onRes : offRes);
		}
	}
}
