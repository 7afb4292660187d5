package com.jeremyfeinstein.slidingmenu.lib.a;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * 基于支持库 Activity 的侧滑菜单基类，各项操作委托给辅助类处理。
 */
public class e extends FragmentActivity
		implements b {

	private c a;

	/* (non-Javadoc)
	 * @see android.support.v4.app.FragmentActivity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Assigned only here; every other method dereferences it, so none of them may run before
		// onCreate.
		a = new c(this);
		a.a(savedInstanceState);
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		a.b(savedInstanceState);
	}

	@Override
	public View findViewById(int id) {
		// The activity's own hierarchy is searched first; the field is used only on a miss.
		View v = super.findViewById(id);
		if (v != null) return v;
		return a.a(id);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		a.c(outState);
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
		// The superclass installs the view before the field is told about it.
		super.setContentView(v, params);
		a.a(v, params);
	}

	/**
	 * Set the Behind View's content to a layout resource. The resource will be inflated, added to the view hierarchy, and
	 * set to the Behind View.
	 * @param id the resource ID of a layout file to inflate and set as the Behind View's content
	 */
	@Override
	public void a(int id) {
		setBehindContentView(getLayoutInflater().inflate(id, null));
	}

	/**
	 * Set the Behind View's content to an explicit view. This view is placed directly into the Behind view's view hierarchy. It can
	 * itself be a complex view hierarchy.
	 * @param v The desired content to display.
	 */
	@Override
	public void setBehindContentView(View v) {
		a(v, new ViewGroup.LayoutParams(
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
	public void a(View v, ViewGroup.LayoutParams params) {
		a.b(v, params);
	}

	@Override
	public SlidingMenu a() {
		return a.a();
	}

	@Override
	public void b() {
		a.b();
	}

	@Override
	public void c() {
		a.c();
	}

	@Override
	public void d() {
		a.d();
	}

	@Override
	public void e() {
		a.e();
	}

	@Override
	public void a(boolean b) {
		a.a(b);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Returns true without calling the superclass when the field consumes the key.
		boolean b = this.a.a(keyCode, event);
		if (b) return b;
		return super.onKeyUp(keyCode, event);
	}
}
