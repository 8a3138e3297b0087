/*
 * Serves MyCouponActivity's tab fragments and titles to its ViewPager. It reads the activity's
 * fields on each call rather than keeping copies.
 */
package com.teldeza.app.module.coupon;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

class CouponPagerAdapter extends FragmentPagerAdapter {

    final MyCouponActivity activity;

    CouponPagerAdapter(MyCouponActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null fragment list, as before initData runs, gives zero pages.
        return activity.fragments == null ? 0 : activity.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return activity.fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Indexes tabTitles by the same position as the fragments; both hold three entries after
        // initData.
        return activity.tabTitles[position];
    }

    /**
     * Does not call the base class, so pages that scroll out of range keep their fragments
     * attached.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }
}
