package com.syvezo.bus.activity.adapter;

import android.support.v4.c.ab;
import android.support.v4.c.aq;
import android.support.v4.c.u_2;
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

	private final ab fragmentManager;

	private ArrayList<u_2> items;
	private aq currentTransaction = null;
	private u_2 currentPrimaryItem = null;

	public BusLineDetailPagerAdapter(ab fm) {
		this.fragmentManager = fm;
	}

	public BusLineDetailPagerAdapter(ab fm, ArrayList<u_2> items) {
		this(fm);
		this.items = items;
	}

	public void setItems(ArrayList<u_2> items) {
		this.items = items;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		if (currentTransaction == null) {
			currentTransaction = fragmentManager.a();
		}
		
		u_2 fragment; 
		String name;
		long id = getItemId(position); 
		name = makeFragmentTag(container.getId(), id);
		fragment = fragmentManager.a(name);
		if (fragment != null) {
			currentTransaction.c(fragment);
		}else{
			fragment = getItem(position);
			currentTransaction.a(container.getId(), fragment, makeFragmentTag(container.getId(), id));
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
			currentTransaction = fragmentManager.a();
		}

		currentTransaction.b((u_2) object);

	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		u_2 fragment = (u_2) object;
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
			currentTransaction.i();
			currentTransaction = null;
			fragmentManager.c();
		}
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return ((u_2) object).getView() == view;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	public u_2 getItem(int position) {
		return items == null || items.size() == 0 ? null : items.get(position);
	}
	
	public long getItemId(int position) {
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
