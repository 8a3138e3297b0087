/*
 * Opens the detail screen for a tapped grid cell through Navigator, passing the coupon at that
 * position. The position is used as-is as the adapter index, and the item is cast to Coupon.
 */
package com.teldeza.app.module.coupon;

import android.view.View;
import android.widget.AdapterView;

import com.teldeza.app.model.coupon.Coupon;
import com.teldeza.app.util.Navigator;

class CouponItemClickListener implements AdapterView.OnItemClickListener {

    final CouponListFragment fragment;

    CouponItemClickListener(CouponListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Navigator.openCouponDetail(fragment.getActivity(), (Coupon) fragment.couponAdapter.getItem(position));
    }
}
