/*
 * Routes pull-to-refresh on the detail screen to CouponDetailActivity.reload, which ends the
 * refresh spinner.
 */
package com.teldeza.app.module.coupon;

import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;

class CouponDetailRefreshListener implements OnRefreshListener {

    final CouponDetailActivity activity;

    CouponDetailRefreshListener(CouponDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.reload();
    }
}
