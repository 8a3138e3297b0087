/*
 * Finishes the held RegisterConfirmActivity when the close callback fires, leaving its countdown
 * and requests as they are.
 */
package com.teldeza.app.module.setting;

import com.teldeza.base.ActivityCallback;

class RegisterConfirmCloseListener implements ActivityCallback {

	final RegisterConfirmActivity activity;

	RegisterConfirmCloseListener(RegisterConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClose() {
		activity.finish();
	}
}
