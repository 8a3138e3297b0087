/*
 * Handles the reply to UserInfoActivity's profile submit. The loading dialog is always dismissed
 * first; only code 1000 with a true return object saves the local user and finishes, while other
 * replies show the server message and keep the screen open. On failure only the base handling runs
 * and the dialog closes.
 */
package com.teldeza.app.module.setting;

import cz.msebera.android.httpclient.Header;

import com.teldeza.app.api.ResultHandler;
import com.teldeza.app.model.user.BizResultBoolean;
import com.teldeza.app.util.CommonUtils;
import com.teldeza.app.util.DialogUtils;

class UserInfoSubmitCallback extends ResultHandler<BizResultBoolean> {

	final UserInfoActivity activity;

	UserInfoSubmitCallback(UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(int statusCode, BizResultBoolean executeResult) {
		DialogUtils.dismissLoading();

		if (executeResult != null) {
			if (executeResult.getCode() == 1000) {

				// Local data changes only after the server accepts, so a rejected edit never
				// reaches the session copy.
				if (executeResult.getReturnObject()) {
					CommonUtils.showToast(activity, "提交成功");

					// update local user
					activity.saveLocalUser();

					// finish activity
					activity.finish();
				} else {
					CommonUtils.showToast(activity, executeResult.getMessage());
				}

			} else {
				// show toast
				CommonUtils.showToast(activity, executeResult.getMessage());
			}
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
			Throwable error) {
		super.onFailure(statusCode, headers, responseBody, error);
		DialogUtils.dismissLoading();
	}
}
