/*
 * Stand-in for the SlidingMenu library's activity interface (lib.app.SlidingActivityBase), which is not served:
 * the members that SlidingActivity and SlidingFragmentActivity implement.
 */
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.view.View;
import android.view.ViewGroup;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public interface SlidingActivityBase {

	/** Sets the behind view (the menu) from a layout resource. */
	void setBehindContentView(int layoutResID);

	/** Sets the behind view (the menu). */
	void setBehindContentView(View view);

	/** Sets the behind view (the menu) with its layout parameters. */
	void setBehindContentView(View view, ViewGroup.LayoutParams layoutParams);

	/** The activity's sliding menu. */
	SlidingMenu getSlidingMenu();

	/** Shows the menu if the content shows, else the content. */
	void toggle();

	/** Shows the content. */
	void showContent();

	/** Shows the menu. */
	void showMenu();

	/** Shows the secondary menu. */
	void showSecondaryMenu();

	/** Whether the title bar slides with the content (true) or stays (false); set before onPostCreate. */
	void setSlidingActionBarEnabled(boolean slidingTitleBar);
}
