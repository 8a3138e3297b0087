package com.teldeza.app.module.company;

import android.os.CountDownTimer;

/**
 * Closes the result dialog once the countdown ends, which then triggers the dismiss listener.
 */
class DismissCountDownTimer extends CountDownTimer {
    final CouponConfirmActivity activity;

    DismissCountDownTimer(CouponConfirmActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        // Dismisses whichever dialog resultDialog holds when the timer ends.
        activity.resultDialog.dismiss();
    }
}
