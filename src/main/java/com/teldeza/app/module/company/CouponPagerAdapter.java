/*
 * Pages ValidatedCouponActivity's fragments, reading its fragments list and tabTitles array from
 * the activity on each call.
 */
package com.teldeza.app.module.company;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

class CouponPagerAdapter extends FragmentPagerAdapter {
    final ValidatedCouponActivity activity;

    CouponPagerAdapter(ValidatedCouponActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        return activity.fragments.get(position);
    }

    @Override
    public int getCount() {
        // Zero until the activity's initData builds the list.
        return activity.fragments == null ? 0 : activity.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return activity.tabTitles[position];
    }

    /**
     * Empty override; the superclass's destroyItem is not called.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }
}
