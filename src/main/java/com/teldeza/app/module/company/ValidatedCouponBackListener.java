/*
 * Finishes ValidatedCouponActivity when its header's left image is clicked, as set up in
 * initListeners.
 */
package com.teldeza.app.module.company;

import com.teldeza.base.ActivityCallback;

class ValidatedCouponBackListener implements ActivityCallback {
    final ValidatedCouponActivity activity;

    ValidatedCouponBackListener(ValidatedCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        activity.finish();
    }
}
