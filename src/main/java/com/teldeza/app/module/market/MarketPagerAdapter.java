/*
 * Feeds the activity's per-group fragments to the pager and supplies the matching group names as
 * tab titles. Both lists are read from the activity on each call, and their positions correspond
 * because initData builds the fragments in group order.
 */
package com.teldeza.app.module.market;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.teldeza.app.model.config.ProductGroup;

class MarketPagerAdapter extends FragmentPagerAdapter {
	final SubwayMarketActivity activity;
	MarketPagerAdapter(SubwayMarketActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {

	}
	@Override
	public int getCount() {
		// Reports zero pages until the activity has built its fragment list.
		return activity.fragments == null ? 0 : activity.fragments.size();
	}
	@Override
	public Fragment getItem(int position) {
		return activity.fragments.get(position);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		ProductGroup group = activity.productGroups.get(position);
		if (group != null ) {
			return group.getName();
		}
		// A null group entry gets an empty title.
		return "";
	}

}
