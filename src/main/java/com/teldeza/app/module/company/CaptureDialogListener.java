/*
 * Opens the manual coupon-code dialog on CaptureActivity when the header's right image is clicked.
 */
package com.teldeza.app.module.company;

import com.teldeza.base.HeaderActionCallback;

class CaptureDialogListener implements HeaderActionCallback {
    final CaptureActivity activity;

    CaptureDialogListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        activity.showCouponDialog();
    }
}
