/*
 * Finishes the held RegisterActivity when the close callback fires, without touching any pending
 * check request.
 */
package com.teldeza.app.module.setting;

import com.teldeza.base.ActivityCallback;

class RegisterCloseListener implements ActivityCallback {

	final RegisterActivity activity;

	RegisterCloseListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClose() {
		activity.finish();
	}
}
