/*
 * Counts down on the sign-up screen's send-code button, greying it out and blocking clicks until
 * the time runs out.
 */
package com.teldeza.app.module.charity;

import android.os.CountDownTimer;

import com.teldeza.app.R;

/**
 * Both times are in milliseconds, as CountDownTimer expects.
 */
class SmsCountDownTimer extends CountDownTimer {

    final CharitySignUpActivity activity;

    SmsCountDownTimer(CharitySignUpActivity charitySignUpActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        activity = charitySignUpActivity;
    }

    @Override
    public void onFinish() {
        activity.sendCodeButton.setText(R.string.get_verify_code);
        activity.sendCodeButton.setTextColor(activity.getResources().getColor(R.color.text_color_orange));
        activity.sendCodeButton.setClickable(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.sendCodeButton.setTextColor(activity.getResources().getColor(R.color.text_color_gray_hint));
        // Shows whole seconds by integer division; e.g. 59400 ms left shows 59秒后重发.
        activity.sendCodeButton.setText((millisUntilFinished / 1000) + "秒后重发");
        activity.sendCodeButton.setClickable(false);
    }

}
