/*
 * Answers pull-to-refresh by posting a CouponListReloadTask on the refresh layout's view after a
 * 500 ms delay.
 */
package com.teldeza.app.module.coupon;

import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;

class CouponListRefreshListener implements OnRefreshListener {

    final CouponListFragment fragment;

    CouponListRefreshListener(CouponListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refreshLayout.postDelayed(new CouponListReloadTask(this), 500);
    }
}
