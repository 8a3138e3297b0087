package com.teldeza.app.module.setting;

import android.os.CountDownTimer;

class RegisterCountDownTimer extends CountDownTimer {

	final RegisterConfirmActivity activity;

	RegisterCountDownTimer(RegisterConfirmActivity activity,
			long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.getCodeButton.setText(2131165291);
		activity.getCodeButton.setTextColor(activity.getResources().getColor(
				2131558512));
		activity.getCodeButton.setClickable(true);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		activity.getCodeButton.setTextColor(activity.getResources().getColor(
				2131558510));
		activity.getCodeButton.setText(millisUntilFinished / 1000 + "秒后重发");
		activity.getCodeButton.setClickable(false);
	}
}
