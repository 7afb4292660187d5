/*
 * Stand-in for the SlidingMenu library's view (com.jeremyfeinstein.slidingmenu.lib.SlidingMenu), which is
 * not served. It carries only the members the app calls (MainActivity, lib.app.SlidingActivityHelper).
 * A FrameLayout that keeps the menu (the behind view) under the activity's content (the above view);
 * opening slides the above view aside so the menu shows, closing slides it back.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

	/** The menu lies on the left of the content. */
	public static final int LEFT = 0;
	/** The menu lies on the right of the content. */
	public static final int RIGHT = 1;

	/** attachToActivity: the whole window (the decor's child) slides. */
	public static final int SLIDING_WINDOW = 0;
	/** attachToActivity: only the content below the title bar slides. */
	public static final int SLIDING_CONTENT = 1;

	/** setTouchModeAbove: a swipe that starts near the menu's edge opens it. */
	public static final int TOUCHMODE_MARGIN = 0;
	/** setTouchModeAbove: a swipe anywhere opens the menu. */
	public static final int TOUCHMODE_FULLSCREEN = 1;
	/** setTouchModeAbove: swipes do not open the menu. */
	public static final int TOUCHMODE_NONE = 2;

	private static final int MARGIN_DP = 48;
	private static final int ANIMATION_MS = 250;

	private final FrameLayout behind;
	private final FrameLayout above;
	private int mode = LEFT;
	private int touchModeAbove = TOUCHMODE_MARGIN;
	private int shadowWidth;
	private Drawable shadow;
	private int behindOffset;
	private float fadeDegree;
	private boolean menuShowing;
	private float downX;
	private boolean tracking;

	public SlidingMenu(Context context) {
		super(context);
		behind = new FrameLayout(context);
		behind.setVisibility(View.INVISIBLE);
		above = new FrameLayout(context);
		// The menu shows through where the above view has been moved away; the above view takes
		// every touch that reaches it so none falls through to the menu.
		above.setClickable(true);
		addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setMode(int mode) {
		if (mode != LEFT && mode != RIGHT)
			throw new IllegalArgumentException("mode must be LEFT or RIGHT");
		this.mode = mode;
		requestLayout();
	}

	public void setTouchModeAbove(int touchMode) {
		this.touchModeAbove = touchMode;
	}

	public void setShadowWidthRes(int resId) {
		shadowWidth = getResources().getDimensionPixelSize(resId);
		invalidate();
	}

	public void setShadowDrawable(int resId) {
		shadow = getResources().getDrawable(resId);
		invalidate();
	}

	public void setBehindOffsetRes(int resId) {
		behindOffset = getResources().getDimensionPixelSize(resId);
		requestLayout();
	}

	public void setFadeDegree(float degree) {
		if (degree < 0 || degree > 1)
			throw new IllegalArgumentException("the fade degree must be between 0 and 1");
		this.fadeDegree = degree;
	}

	/** Puts the inflated layout behind the content as the menu. */
	public void setMenu(int layoutRes) {
		setMenu(LayoutInflater.from(getContext()).inflate(layoutRes, behind, false));
	}

	public void setMenu(View menu) {
		behind.removeAllViews();
		behind.addView(menu);
	}

	/** The activity's content, now held by the above view. */
	public View getContent() {
		return above.getChildCount() > 0 ? above.getChildAt(0) : null;
	}

	/**
	 * Moves the activity's content (the decor's child for SLIDING_WINDOW, the children of
	 * android.R.id.content for SLIDING_CONTENT) into the above view and puts this view in its place.
	 */
	public void attachToActivity(Activity activity, int slideStyle) {
		if (getParent() != null)
			throw new IllegalStateException("the menu is already attached to an activity");
		ViewGroup host;
		if (slideStyle == SLIDING_WINDOW) {
			host = (ViewGroup) activity.getWindow().getDecorView();
			moveChildren(host, 0, 1);
		} else if (slideStyle == SLIDING_CONTENT) {
			host = (ViewGroup) activity.findViewById(android.R.id.content);
			moveChildren(host, 0, host.getChildCount());
		} else {
			throw new IllegalArgumentException("slideStyle must be SLIDING_WINDOW or SLIDING_CONTENT");
		}
		host.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	private void moveChildren(ViewGroup from, int start, int end) {
		for (int i = start; i < end && from.getChildCount() > start; i++) {
			View child = from.getChildAt(start);
			from.removeViewAt(start);
			above.addView(child);
		}
	}

	/** Shows the menu. */
	public void showMenu(boolean animate) {
		menuShowing = true;
		behind.setVisibility(View.VISIBLE);
		slideTo(openOffset(), animate);
	}

	/**
	 * Shows the secondary menu. The secondary menu lies on the side opposite the menu when the
	 * library's both-sides mode is used; the app uses one side only, so there is none and the
	 * content shows.
	 */
	public void showSecondaryMenu(boolean animate) {
		closeMenu(animate);
	}

	/** Shows the content again (animated). */
	public void showContent() {
		closeMenu(true);
	}

	/** Whether the menu is showing. */
	public boolean isMenuShowing() {
		return menuShowing;
	}

	private void closeMenu(boolean animate) {
		menuShowing = false;
		slideTo(0, animate);
	}

	private int openOffset() {
		int distance = Math.max(0, getWidth() - behindOffset);
		return mode == LEFT ? distance : -distance;
	}

	private void slideTo(final float x, boolean animate) {
		above.animate().cancel();
		Runnable end = new Runnable() {
			@Override
			public void run() {
				if (!menuShowing)
					behind.setVisibility(View.INVISIBLE);
				invalidate();
			}
		};
		if (animate && getWidth() > 0) {
			above.animate().translationX(x).setDuration(ANIMATION_MS).withEndAction(end);
		} else {
			above.setTranslationX(x);
			end.run();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The menu is as wide as the content less the part of the content that stays in view.
		int menuWidth = Math.max(0, getMeasuredWidth() - behindOffset);
		behind.measure(MeasureSpec.makeMeasureSpec(menuWidth, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		int width = right - left;
		int menuWidth = Math.max(0, width - behindOffset);
		if (mode == LEFT)
			behind.layout(0, 0, menuWidth, bottom - top);
		else
			behind.layout(width - menuWidth, 0, width, bottom - top);
		// A menu opened before the first layout (or before a size change) moves to its new place.
		if (changed && menuShowing)
			above.setTranslationX(openOffset());
	}

	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		boolean more = super.drawChild(canvas, child, drawingTime);
		if (child != behind || behind.getVisibility() != View.VISIBLE)
			return more;
		float x = above.getTranslationX();
		int open = Math.abs(openOffset());
		// The menu is dimmed by the fade degree while the content still covers part of its way.
		if (fadeDegree > 0 && open > 0) {
			int alpha = (int) (255 * fadeDegree * (1f - Math.min(1f, Math.abs(x) / open)));
			if (alpha > 0) {
				canvas.save();
				canvas.clipRect(behind.getLeft(), behind.getTop(), behind.getRight(), behind.getBottom());
				canvas.drawARGB(alpha, 0, 0, 0);
				canvas.restore();
			}
		}
		// The shadow runs along the content's edge that faces the menu.
		if (shadow != null && shadowWidth > 0) {
			int edge = (int) (mode == LEFT ? x : getWidth() + x);
			if (mode == LEFT)
				shadow.setBounds(edge - shadowWidth, 0, edge, getHeight());
			else
				shadow.setBounds(edge, 0, edge + shadowWidth, getHeight());
			shadow.draw(canvas);
		}
		return more;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		float x = ev.getX();
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = x;
			tracking = menuShowing ? onContent(x) : startsSwipe(x);
			// A touch on the content while the menu shows belongs to the menu: it closes it.
			return menuShowing && tracking;
		case MotionEvent.ACTION_MOVE:
			return tracking && Math.abs(x - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
		default:
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!tracking)
			return super.onTouchEvent(ev);
		int action = ev.getActionMasked();
		if (action == MotionEvent.ACTION_UP) {
			tracking = false;
			float dx = ev.getX() - downX;
			int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
			boolean towardsMenu = mode == LEFT ? dx > slop : dx < -slop;
			if (!menuShowing && towardsMenu)
				showMenu(true);
			else if (menuShowing)
				showContent();
		} else if (action == MotionEvent.ACTION_CANCEL) {
			tracking = false;
		}
		return true;
	}

	private boolean onContent(float x) {
		float left = above.getTranslationX();
		return x >= left && x <= left + getWidth();
	}

	private boolean startsSwipe(float x) {
		if (touchModeAbove == TOUCHMODE_FULLSCREEN)
			return true;
		if (touchModeAbove != TOUCHMODE_MARGIN)
			return false;
		float margin = MARGIN_DP * getResources().getDisplayMetrics().density;
		return mode == LEFT ? x <= margin : x >= getWidth() - margin;
	}
}
