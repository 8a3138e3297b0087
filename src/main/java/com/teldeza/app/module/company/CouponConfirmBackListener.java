/*
 * Finishes CouponConfirmActivity when its header's left image is clicked, as wired in
 * initListeners.
 */
package com.teldeza.app.module.company;

import com.teldeza.base.ActivityCallback;

class CouponConfirmBackListener implements ActivityCallback {
    final CouponConfirmActivity activity;

    CouponConfirmBackListener(CouponConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        activity.finish();
    }
}
