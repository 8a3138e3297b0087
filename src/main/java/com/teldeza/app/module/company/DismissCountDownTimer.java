package com.teldeza.app.module.company;

import android.app.Dialog;
import android.os.CountDownTimer;

/**
 * Closes the result dialog once the countdown ends, which then triggers the dismiss listener.
 */
class DismissCountDownTimer extends CountDownTimer {
    final Dialog dialog;

    DismissCountDownTimer(CouponConfirmActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.dialog = activity.resultDialog;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        // Dismisses the dialog that resultDialog held when the timer was made, not a newer one.
        dialog.dismiss();
    }
}
