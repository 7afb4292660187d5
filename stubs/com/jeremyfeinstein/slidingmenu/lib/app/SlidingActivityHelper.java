/*
 * Stand-in for the SlidingMenu library's activity helper (lib.app.SlidingActivityHelper), which is not
 * served: what SlidingActivity and SlidingFragmentActivity delegate to.
 * It keeps the activity's content and menu views and attaches a SlidingMenu once both are set.
 */
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class SlidingActivityHelper {

	private static final String KEY_MENU_SHOWING = "SlidingActivityHelper.open";

	private final Activity activity;
	private SlidingMenu menu;
	private View above;
	private View behind;
	private boolean slidingTitleBar = true;
	private boolean attached;
	private boolean restoreOpen;

	public SlidingActivityHelper(Activity activity) {
		this.activity = activity;
	}

	/** Makes the menu and notes whether it was open when the state was saved. */
	public void onCreate(Bundle savedInstanceState) {
		menu = new SlidingMenu(activity);
		restoreOpen = savedInstanceState != null && savedInstanceState.getBoolean(KEY_MENU_SHOWING);
	}

	/** Attaches the menu to the activity; the content and the behind view must be set. */
	public void onPostCreate(Bundle savedInstanceState) {
		if (above == null || behind == null)
			throw new IllegalStateException("Both setBehindContentView and setContentView must be called in onCreate");
		attached = true;
		menu.attachToActivity(activity, slidingTitleBar ? SlidingMenu.SLIDING_WINDOW : SlidingMenu.SLIDING_CONTENT);
		if (restoreOpen)
			menu.showMenu(false);
	}

	/** The activity's findViewById fallback: looks in the menu, which holds the behind view before it is attached. */
	public View findViewById(int id) {
		return menu == null ? null : menu.findViewById(id);
	}

	/** Keeps whether the menu shows. */
	public void onSaveInstanceState(Bundle outState) {
		outState.putBoolean(KEY_MENU_SHOWING, menu.isMenuShowing());
	}

	/** The activity's setContentView: the view that will slide above the menu. */
	public void registerAboveContentView(View view, ViewGroup.LayoutParams params) {
		above = view;
	}

	/** The menu. */
	public void setBehindContentView(View view, ViewGroup.LayoutParams params) {
		behind = view;
		view.setLayoutParams(params);
		menu.setMenu(view);
	}

	public SlidingMenu getSlidingMenu() {
		return menu;
	}

	/** Toggles between menu and content. */
	public void toggle() {
		if (menu.isMenuShowing())
			showContent();
		else
			showMenu();
	}

	/** Shows the content. */
	public void showContent() {
		menu.showContent();
	}

	/** Shows the menu. */
	public void showMenu() {
		menu.showMenu(true);
	}

	/** Shows the secondary menu. */
	public void showSecondaryMenu() {
		menu.showSecondaryMenu(true);
	}

	public void setSlidingActionBarEnabled(boolean slidingTitleBar) {
		if (attached)
			throw new IllegalStateException("enable/disable the sliding title bar before onPostCreate");
		this.slidingTitleBar = slidingTitleBar;
	}

	/** Back closes an open menu. */
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && menu.isMenuShowing()) {
			showContent();
			return true;
		}
		return false;
	}
}
