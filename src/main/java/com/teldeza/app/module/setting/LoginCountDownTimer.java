/*
 * Drives the resend countdown on LoginActivity's getCodeButton: each tick greys the button, shows
 * the remaining seconds and disables it, and finishing restores the label, the orange colour and
 * clickability.
 */
package com.teldeza.app.module.setting;

import android.os.CountDownTimer;

import com.teldeza.app.R;

class LoginCountDownTimer extends CountDownTimer {

	final LoginActivity activity;

	LoginCountDownTimer(LoginActivity activity, long millisInFuture,
			long countDownInterval) {
		// As with any Android CountDownTimer, nothing runs until the owner calls start().
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.getCodeButton.setText(R.string.get_verify_code);
		activity.getCodeButton.setTextColor(activity.getResources().getColor(
				R.color.text_color_orange));
		activity.getCodeButton.setClickable(true);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		activity.getCodeButton.setTextColor(activity.getResources().getColor(
				R.color.text_color_gray_hint));
		// Integer division truncates, e.g. 59,800 ms left shows 59.
		activity.getCodeButton.setText(millisUntilFinished / 1000 + "秒后重发");
		activity.getCodeButton.setClickable(false);
	}
}
