/*
 * Stand-in for the SlidingMenu library's activity interface (lib.a.b), which is not served: the members
 * that the first-commit activities lib.a.a and lib.a.e implement, under the one-letter names they use.
 */
package com.jeremyfeinstein.slidingmenu.lib.a;

import android.view.View;
import android.view.ViewGroup;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public interface b {

	/** Sets the behind view (the menu) from a layout resource. */
	void a(int layoutResID);

	/** Sets the behind view (the menu). */
	void setBehindContentView(View view);

	/** Sets the behind view (the menu) with its layout parameters. */
	void a(View view, ViewGroup.LayoutParams layoutParams);

	/** The activity's sliding menu. */
	SlidingMenu a();

	/** Shows the menu if the content shows, else the content. */
	void b();

	/** Shows the content. */
	void c();

	/** Shows the menu. */
	void d();

	/** Shows the secondary menu. */
	void e();

	/** Whether the title bar slides with the content (true) or stays (false); set before onPostCreate. */
	void a(boolean slidingTitleBar);
}
