package com.teldeza.app.module.setting;

import com.teldeza.base.SaveCallback;

class UserInfoSaveListener implements SaveCallback {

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
