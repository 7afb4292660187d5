/*
 * Stand-in for the SlidingMenu library's activity helper (lib.a.c), which is not served: what the
 * first-commit activities lib.a.a and lib.a.e delegate to, under the one-letter names they call.
 * It keeps the activity's content and menu views and attaches a SlidingMenu once both are set.
 */
package com.jeremyfeinstein.slidingmenu.lib.a;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class c {

	private static final String KEY_MENU_SHOWING = "SlidingActivityHelper.open";

	private final Activity activity;
	private SlidingMenu menu;
	private View above;
	private View behind;
	private boolean slidingTitleBar = true;
	private boolean attached;
	private boolean restoreOpen;

	public c(Activity activity) {
		this.activity = activity;
	}

	/** onCreate: makes the menu and notes whether it was open when the state was saved. */
	public void a(Bundle savedInstanceState) {
		menu = new SlidingMenu(activity);
		restoreOpen = savedInstanceState != null && savedInstanceState.getBoolean(KEY_MENU_SHOWING);
	}

	/** onPostCreate: attaches the menu to the activity; the content and the behind view must be set. */
	public void b(Bundle savedInstanceState) {
		if (above == null || behind == null)
			throw new IllegalStateException("Both setBehindContentView and setContentView must be called in onCreate");
		attached = true;
		menu.attachToActivity(activity, slidingTitleBar ? SlidingMenu.SLIDING_WINDOW : SlidingMenu.SLIDING_CONTENT);
		if (restoreOpen)
			menu.a(false);
	}

	/** findViewById fallback: looks in the menu, which holds the behind view before it is attached. */
	public View a(int id) {
		return menu == null ? null : menu.findViewById(id);
	}

	/** onSaveInstanceState: keeps whether the menu shows. */
	public void c(Bundle outState) {
		outState.putBoolean(KEY_MENU_SHOWING, menu.f());
	}

	/** setContentView: the view that will slide above the menu. */
	public void a(View view, ViewGroup.LayoutParams params) {
		above = view;
	}

	/** setBehindContentView: the menu. */
	public void b(View view, ViewGroup.LayoutParams params) {
		behind = view;
		view.setLayoutParams(params);
		menu.setMenu(view);
	}

	public SlidingMenu a() {
		return menu;
	}

	/** Toggles between menu and content. */
	public void b() {
		if (menu.f())
			c();
		else
			d();
	}

	/** Shows the content. */
	public void c() {
		menu.d();
	}

	/** Shows the menu. */
	public void d() {
		menu.a(true);
	}

	/** Shows the secondary menu. */
	public void e() {
		menu.b(true);
	}

	public void a(boolean slidingTitleBar) {
		if (attached)
			throw new IllegalStateException("enable/disable the sliding title bar before onPostCreate");
		this.slidingTitleBar = slidingTitleBar;
	}

	/** onKeyUp: back closes an open menu. */
	public boolean a(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && menu.f()) {
			c();
			return true;
		}
		return false;
	}
}
