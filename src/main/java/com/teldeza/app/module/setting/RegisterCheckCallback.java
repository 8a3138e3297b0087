/*
 * Handles the reply to a check of whether the held phone number is already registered. With code
 * 1000, true opens the already-registered dialog on RegisterActivity and false moves to the
 * register confirm screen, both with the same number; other codes show the server message.
 */
package com.teldeza.app.module.setting;

import cz.msebera.android.httpclient.Header;

import com.teldeza.app.api.ResultHandler;
import com.teldeza.app.model.user.BizResultBoolean;
import com.teldeza.app.util.CommonUtils;
import com.teldeza.app.util.Navigator;

class RegisterCheckCallback extends ResultHandler<BizResultBoolean> {

	final RegisterActivity activity;
	/**
	 * Kept from the request so the follow-up step uses exactly the number that was checked.
	 */
	final String phone;

	RegisterCheckCallback(RegisterActivity activity, String phone) {
		this.activity = activity;
		this.phone = phone;
	}

	@Override
	public void onResult(int statusCode, BizResultBoolean executeResult) {
		if (executeResult != null) {
			if (executeResult.getCode() == 1000) {
				// phone is registered already
				if (executeResult.getReturnObject()) {
					activity.showRegisteredDialog(phone);
				} else {
					// show the register confirm page
					Navigator.openRegisterConfirm(activity, phone);
				}
			} else {
				// show toast
				CommonUtils.showToast(activity.getApplicationContext(),
						executeResult.getMessage());
			}
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
			Throwable error) {
		// No loading dialog is touched here; after the base handling only a network toast is
		// shown.
		super.onFailure(statusCode, headers, responseBody, error);

		// show toast
		CommonUtils.showToast(activity.getApplicationContext(), "网络错误");
	}
}
