/*
 * Finishes MyCouponActivity, closing the coupon tabs, when the header's left image is tapped.
 */
package com.teldeza.app.module.coupon;

import com.teldeza.base.ActivityCallback;

class MyCouponBackListener implements ActivityCallback {

    final MyCouponActivity activity;

    MyCouponBackListener(MyCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        activity.finish();
    }
}
