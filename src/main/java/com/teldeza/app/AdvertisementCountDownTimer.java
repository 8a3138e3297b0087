/*
 * Drives the ad countdown: each tick writes the whole seconds left under the skip label, and
 * onFinish clears the number and sends message 0 to leave the screen.
 */
package com.teldeza.app;

import android.os.CountDownTimer;

class AdvertisementCountDownTimer extends CountDownTimer {

    final AdvertisementActivity activity;

    AdvertisementCountDownTimer(AdvertisementActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.skipText.setText("跳过\n");

        activity.handler.sendEmptyMessage(0);
    }

    @Override
    public void onTick(long l) {
        // Integer division truncates, so a tick with 2999 ms left shows 2s.
        activity.skipText.setText("跳过\n" + (l/1000) + "s");
    }
}
