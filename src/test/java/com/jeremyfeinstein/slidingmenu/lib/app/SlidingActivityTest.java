package com.jeremyfeinstein.slidingmenu.lib.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import examples.SlidingExampleActivity;
import examples.SlidingFragmentExampleActivity;

/** The menu behind SlidingActivity and SlidingFragmentActivity opens, toggles and closes (the examples' buttons, back key). */
@RunWith(RobolectricTestRunner.class)
public class SlidingActivityTest {

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
	}

	private static int left(View view) {
		int[] location = new int[2];
		view.getLocationInWindow(location);
		return location[0];
	}

	private <T extends Activity & SlidingActivityBase> void opensTogglesAndCloses(Class<T> type) {
		ActivityController<T> controller = Robolectric.buildActivity(type).setup();
		T activity = controller.get();
		SlidingMenu menu = activity.getSlidingMenu();
		View content = activity.findViewById(android.R.id.button1);
		View close = activity.findViewById(android.R.id.button2);
		// The content has moved inside the SlidingMenu, which is in the window.
		View parent = content;
		while (parent != null && parent != menu)
			parent = (View) parent.getParent();
		assertSame(menu, parent);
		assertSame(activity.getWindow().getDecorView(), menu.getRootView());
		assertFalse(menu.isMenuShowing());
		assertFalse(close.isShown());

		content.performClick(); // toggles open
		idle();
		assertTrue(menu.isMenuShowing());
		assertTrue(close.isShown());
		assertTrue(left(content) > 0);

		content.performClick(); // toggles closed
		idle();
		assertFalse(menu.isMenuShowing());
		assertFalse(close.isShown());
		assertEquals(0, left(content));

		activity.showMenu();
		idle();
		close.performClick();
		idle();
		assertFalse(menu.isMenuShowing());

		// Back closes an open menu and is consumed; with the menu closed it reaches the activity.
		activity.showMenu();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
		assertTrue(activity.onKeyUp(KeyEvent.KEYCODE_BACK, back));
		assertFalse(menu.isMenuShowing());

		// An open menu is open again after the activity is recreated.
		activity.showMenu();
		Bundle state = new Bundle();
		controller.saveInstanceState(state);
		T again = Robolectric.buildActivity(type).setup(state).get();
		assertTrue(again.getSlidingMenu().isMenuShowing());
	}

	@Test
	public void activityMenu() {
		opensTogglesAndCloses(SlidingExampleActivity.class);
	}

	@Test
	public void fragmentActivityMenu() {
		opensTogglesAndCloses(SlidingFragmentExampleActivity.class);
	}
}
