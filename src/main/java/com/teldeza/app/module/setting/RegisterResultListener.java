/*
 * Reacts to the outcome of registration from RegisterConfirmActivity. Errors show the message and
 * hide the loading dialog; success posts UserChangedEvent(true), confirms with a toast, finishes
 * the earlier register screens and this one, and only then dismisses the loading dialog, the
 * reverse of LoginResultListener's order.
 */
package com.teldeza.app.module.setting;

import com.teldeza.app.state.EventBusHolder;
import com.teldeza.app.state.UserChangedEvent;
import com.teldeza.app.model.user.User;
import com.teldeza.app.util.CommonUtils;
import com.teldeza.app.util.DialogUtils;
import com.teldeza.app.util.LoginCallback;

class RegisterResultListener implements LoginCallback {

	final RegisterConfirmActivity activity;

	RegisterResultListener(RegisterConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(int statusCode, String message) {
		// show toast
		CommonUtils.showToast(activity.context, message);

		// close loading
		DialogUtils.dismissLoading();
	}

	@Override
	public void onLoginSuccess(User user) {
		// notify user center
		EventBusHolder.getInstance().post(new UserChangedEvent(true));

		// show toast
		CommonUtils.showToast(activity.getApplicationContext(), "登录成功");

		activity.finishRegisterActivities();

		// activity finish
		activity.finish();

		// close dialog
		DialogUtils.dismissLoading();
	}
}
