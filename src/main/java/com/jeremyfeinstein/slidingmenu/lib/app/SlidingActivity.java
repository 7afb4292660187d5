package com.jeremyfeinstein.slidingmenu.lib.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * Activity 基类，把侧滑菜单的各项操作委托给辅助类处理。
 */
public class SlidingActivity extends Activity implements SlidingActivityBase {

	private SlidingActivityHelper helper;

	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The helper is assigned only here, so every delegating method below needs onCreate to have
		// run first; before that it is null and calls on the helper throw.
		super.onCreate(savedInstanceState);
		helper = new SlidingActivityHelper(this);
		helper.onCreate(savedInstanceState);
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onPostCreate(android.os.Bundle)
	 */
	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		helper.onPostCreate(savedInstanceState);
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#findViewById(int)
	 */
	@Override
	public View findViewById(int id) {
		// Views in the activity's own hierarchy win; the helper is asked only when that lookup
		// returns null.
		View v = super.findViewById(id);
		if (v != null) return v;
		return helper.findViewById(id);
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onSaveInstanceState(android.os.Bundle)
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// The superclass writes its state first, then the helper adds to the same bundle.
		super.onSaveInstanceState(outState);
		helper.onSaveInstanceState(outState);
	}

	/**
	 * Set the Behind View's content to a layout resource. The resource will be inflated, added to the view hierarchy, and
	 * set to the Behind View.
	 * @param layoutResID the resource ID of a layout file to inflate and set as the Behind View's content
	 */
	@Override
	public void setBehindContentView(int layoutResID) {
		// Inflating with a null root drops the layout's own root params, so the MATCH_PARENT
		// defaults are used instead.
		setBehindContentView(getLayoutInflater().inflate(layoutResID, null));
	}

	/**
	 * Set the Behind View's content to an explicit view. This view is placed directly into the Behind view's view hierarchy. It can
	 * itself be a complex view hierarchy.
	 * @param view The desired content to display.
	 */
	@Override
	public void setBehindContentView(View view) {
		setBehindContentView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/**
	 * Set the Behind View's content to an explicit view. This view is placed directly into the Behind view's view hierarchy. It can
	 * itself be a complex view hierarchy.
	 * @param view The desired content to display.
	 * @param layoutParams Layout parameters for the view.
	 */
	@Override
	public void setBehindContentView(View view, ViewGroup.LayoutParams layoutParams) {
		helper.setBehindContentView(view, layoutParams);
	}

	/**
	 * Set the above view's content to the given View.
	 * @param v The desired content to display.
	 * 要显示的 View
	 */
	@Override
	public void setContentView(View v) {
		setContentView(v, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#setContentView(int)
	 */
	@Override
	public void setContentView(int id) {
		setContentView(getLayoutInflater().inflate(id, null));
	}

	/**
	 * Set the above view's content to the given View.
	 * @param v The desired content to display.
	 * @param params Layout parameters for the view.
	 * 设置要显示的 View 及其 LayoutParams
	 */
	@Override
	public void setContentView(View v, ViewGroup.LayoutParams params) {
		// The superclass installs the view before it is handed on, so it is already attached when
		// the helper receives it.
		super.setContentView(v, params);
		helper.registerAboveContentView(v, params);
	}

	@Override
	public SlidingMenu getSlidingMenu() {
		return helper.getSlidingMenu();
	}

	@Override
	public void toggle() {
		helper.toggle();
	}

	@Override
	public void showContent() {
		helper.showContent();
	}

	@Override
	public void showMenu() {
		helper.showMenu();
	}

	@Override
	public void showSecondaryMenu() {
		helper.showSecondaryMenu();
	}

	@Override
	public void setSlidingActionBarEnabled(boolean b) {
		helper.setSlidingActionBarEnabled(b);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// The superclass sees the key only when the helper reports it unhandled.
		boolean b = helper.onKeyUp(keyCode, event);
		if (b) return b;
		return super.onKeyUp(keyCode, event);
	}
}
