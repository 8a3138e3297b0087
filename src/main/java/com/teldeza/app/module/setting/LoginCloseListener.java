/*
 * Finishes the held LoginActivity when the close callback fires, leaving any running countdown or
 * request untouched.
 */
package com.teldeza.app.module.setting;

import com.teldeza.base.ActivityCallback;

class LoginCloseListener implements ActivityCallback {

	final LoginActivity activity;

	LoginCloseListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClose() {
		activity.finish();
	}
}
