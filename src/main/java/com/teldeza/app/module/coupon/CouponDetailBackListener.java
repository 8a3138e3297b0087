/*
 * Closes the coupon detail screen by finishing the activity when the header's left image is
 * tapped.
 */
package com.teldeza.app.module.coupon;

import com.teldeza.base.ActivityCallback;

class CouponDetailBackListener implements ActivityCallback {

    final CouponDetailActivity activity;

    CouponDetailBackListener(CouponDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        activity.finish();
    }
}
