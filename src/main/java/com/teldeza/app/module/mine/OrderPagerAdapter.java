/*
 * Feeds MyOrderActivity's fragments and titles to its view pager, reading both lists from the
 * activity by position; getCount is zero while fragments is null.
 */
package com.teldeza.app.module.mine;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

class OrderPagerAdapter extends FragmentPagerAdapter{
	final MyOrderActivity activity;

	OrderPagerAdapter(MyOrderActivity activity,FragmentManager fm) {
		super(fm);
		this.activity = activity;
		
	}
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Pages are never detached, so each fragment keeps its state
	}
	@Override
	public int getCount() {
		return activity.fragments == null ? 0 : activity.fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return activity.fragments.get(position);
	}
    @Override
    public CharSequence getPageTitle(int position) {
    	// Indexes titles with the same position as fragments, so the two must have the same length
    	// and order.
    	return activity.titles[position];
    }

}
