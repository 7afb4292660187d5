/*
 * Feeds a ViewPager from a list of fragments, reusing any fragment the FragmentManager already
 * holds under a tag built from the container id and the page id. instantiateItem and destroyItem
 * queue attach, add and detach steps on one shared pending transaction, and finishUpdate commits
 * it and runs it at once. setPrimaryItem moves menu visibility and the user-visible hint to the
 * current page, and instantiateItem switches both off for every other fragment it returns.
 */
package com.syvezo.bus.activity.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Pager adapter that shows a list of fragments, attaching and detaching them
 * as pages are created and destroyed.
 */

public class BusLineDetailPagerAdapter extends PagerAdapter {

	private static final String TAG = "BusLineDetailPagerAdapter";
	private static final boolean DEBUG = false;

	private final FragmentManager fragmentManager;

	private ArrayList<Fragment> items;
	/**
	 * Opened by the first instantiateItem or destroyItem of an update pass and cleared by
	 * finishUpdate, so one pass yields one commit.
	 */
	private FragmentTransaction currentTransaction = null;
	/**
	 * Fragment that last got menu visibility and the visible hint; a page returned by
	 * instantiateItem that is not this one starts with both switched off.
	 */
	private Fragment currentPrimaryItem = null;

	public BusLineDetailPagerAdapter(FragmentManager fm) {
		this.fragmentManager = fm;
	}

	public BusLineDetailPagerAdapter(FragmentManager fm, ArrayList<Fragment> items) {
		this(fm);
		this.items = items;
	}

	public void setItems(ArrayList<Fragment> items) {
		this.items = items;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		if (currentTransaction == null) {
			currentTransaction = fragmentManager.beginTransaction();
		}
		
		Fragment fragment; 
		String name;
		long id = getItemId(position); 
		name = makeFragmentTag(container.getId(), id);
		// A detached fragment stays in the manager under its tag, so it is reattached with its
		// state instead of being rebuilt; e.g. page 2 in container 7 is looked up as
		// "android:switcher:7:2".
		fragment = fragmentManager.findFragmentByTag(name);
		if (fragment != null) {
			currentTransaction.attach(fragment);
		}else{
			fragment = getItem(position);
			currentTransaction.add(container.getId(), fragment, makeFragmentTag(container.getId(), id));
		}

		if (fragment != currentPrimaryItem) {
			fragment.setMenuVisibility(false);
			fragment.setUserVisibleHint(false);
		}

		return fragment;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {

		if (currentTransaction == null) {
			currentTransaction = fragmentManager.beginTransaction();
		}

		// Detach rather than remove, so the fragment keeps its tag in the manager and
		// instantiateItem can find and reattach it.
		currentTransaction.detach((Fragment) object);

	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		Fragment fragment = (Fragment) object;
		if (fragment != currentPrimaryItem) {
			if (currentPrimaryItem != null) {
				currentPrimaryItem.setMenuVisibility(false);
				currentPrimaryItem.setUserVisibleHint(false);
			}
			if (fragment != null) {
				fragment.setMenuVisibility(true);
				fragment.setUserVisibleHint(true);
			}
			currentPrimaryItem = fragment;
		}
	}

	@Override
	public void finishUpdate(ViewGroup container) {
		if (currentTransaction != null) {
			currentTransaction.commitAllowingStateLoss();
			currentTransaction = null;
			// Runs the just-committed work at once instead of leaving it queued for later.
			fragmentManager.executePendingTransactions();
		}
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// A page's view is the fragment's root view, so it matches only after the fragment has
		// been added and its view created.
		return ((Fragment) object).getView() == view;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	public Fragment getItem(int position) {
		return items == null || items.size() == 0 ? null : items.get(position);
	}
	
	public long getItemId(int position) {
		// The id feeds the fragment tag, so each position maps to the same tag as long as the
		// container id stays the same.
		return position;
	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	private static String makeFragmentTag(int viewId, long id) {
		return "android:switcher:" + viewId + ":" + id;
	}

}
