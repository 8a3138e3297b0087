/*
 * Dismiss listener for the coupon result dialog. It finishes CouponConfirmActivity only when built
 * with true, which showResultDialog passes on success, so a failed result leaves the screen open.
 */
package com.teldeza.app.module.company;

import android.content.DialogInterface;

class FinishOnDismissListener implements DialogInterface.OnDismissListener {
    final CouponConfirmActivity activity;
    final boolean finishOnDismiss;

    FinishOnDismissListener(CouponConfirmActivity activity, boolean finishOnDismiss) {
        this.activity = activity;
        this.finishOnDismiss = finishOnDismiss;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (finishOnDismiss) {
            activity.finish();
        }
    }
}
