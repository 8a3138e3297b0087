/*
 * Header save action: submits nickname and signature only after validateInput passes, which also
 * stores the trimmed values it then reads.
 */
package com.teldeza.app.module.setting;

import com.teldeza.base.HeaderActionCallback;

class UserInfoSaveListener implements HeaderActionCallback {

	final UserInfoActivity activity;

	UserInfoSaveListener(UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAction() {
		if (activity.validateInput()) {
			activity.submitUserInfo(activity.nickname, activity.signature);
		}
	}
}
