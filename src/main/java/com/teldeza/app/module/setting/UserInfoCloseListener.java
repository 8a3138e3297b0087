/*
 * Routes the header close action through UserInfoActivity.exitIfUnchanged, so closing with edited
 * fields shows the unsaved-changes dialog instead of finishing at once.
 */
package com.teldeza.app.module.setting;

import com.teldeza.base.ActivityCallback;

class UserInfoCloseListener implements ActivityCallback {

	final UserInfoActivity activity;

	UserInfoCloseListener(UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClose() {
		activity.exitIfUnchanged();
	}

}
