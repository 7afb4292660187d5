package com.jeremyfeinstein.slidingmenu.lib.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * 基于支持库 Activity 的侧滑菜单基类，各项操作委托给辅助类处理。
 */
public class SlidingFragmentActivity extends FragmentActivity
		implements SlidingActivityBase {

	private SlidingActivityHelper helper;

	/* (non-Javadoc)
	 * @see android.support.v4.app.FragmentActivity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Assigned only here; every other method dereferences it, so none of them may run before
		// onCreate.
		helper = new SlidingActivityHelper(this);
		helper.onCreate(savedInstanceState);
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		helper.onPostCreate(savedInstanceState);
	}

	@Override
	public View findViewById(int id) {
		// The activity's own hierarchy is searched first; the helper is used only on a miss.
		View v = super.findViewById(id);
		if (v != null) return v;
		return helper.findViewById(id);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		helper.onSaveInstanceState(outState);
	}

	@Override
	public void setContentView(int id) {
		// A null root drops the layout's own root params, so the MATCH_PARENT defaults apply.
		setContentView(getLayoutInflater().inflate(id, null));
	}

	@Override
	public void setContentView(View v) {
		setContentView(v, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	public void setContentView(View v, ViewGroup.LayoutParams params) {
		// The superclass installs the view before the helper is told about it.
		super.setContentView(v, params);
		helper.registerAboveContentView(v, params);
	}

	/**
	 * Set the Behind View's content to a layout resource. The resource will be inflated, added to the view hierarchy, and
	 * set to the Behind View.
	 * @param id the resource ID of a layout file to inflate and set as the Behind View's content
	 */
	@Override
	public void setBehindContentView(int id) {
		setBehindContentView(getLayoutInflater().inflate(id, null));
	}

	/**
	 * Set the Behind View's content to an explicit view. This view is placed directly into the Behind view's view hierarchy. It can
	 * itself be a complex view hierarchy.
	 * @param v The desired content to display.
	 */
	@Override
	public void setBehindContentView(View v) {
		setBehindContentView(v, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/**
	 * Set the Behind View's content to an explicit view. This view is placed directly into the Behind view's view hierarchy. It can
	 * itself be a complex view hierarchy.
	 * @param v The desired content to display.
	 * @param params Layout parameters for the view.
	 */
	@Override
	public void setBehindContentView(View v, ViewGroup.LayoutParams params) {
		helper.setBehindContentView(v, params);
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
		// Returns true without calling the superclass when the helper consumes the key.
		boolean b = helper.onKeyUp(keyCode, event);
		if (b) return b;
		return super.onKeyUp(keyCode, event);
	}
}
