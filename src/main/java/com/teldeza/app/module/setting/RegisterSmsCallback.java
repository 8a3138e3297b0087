/*
 * Handles the reply to an SMS code request from RegisterConfirmActivity. Code 1000 stores the
 * returned object in activity.smsToken and confirms by toast; other codes show the server message;
 * a null result does nothing; transport failures run the base handling, then show a network toast.
 */
package com.teldeza.app.module.setting;

import cz.msebera.android.httpclient.Header;

import com.teldeza.app.api.ResultHandler;
import com.teldeza.app.model.user.BizResultSmsCode;
import com.teldeza.app.util.CommonUtils;

class RegisterSmsCallback extends ResultHandler<BizResultSmsCode> {

	final RegisterConfirmActivity activity;

	RegisterSmsCallback(RegisterConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(int statusCode, BizResultSmsCode executeResult) {
		if (executeResult != null) {
			if (executeResult.getCode() == 1000) {
				// A later reply replaces the stored token, so only the newest request's value
				// remains.
				activity.smsToken = executeResult.getReturnObject();

				// show toast
				CommonUtils.showToast(activity.getApplicationContext(),
						"短信验证码已经发送！");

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
		super.onFailure(statusCode, headers, responseBody, error);

		CommonUtils.showToast(activity.getApplicationContext(), "网络错误");
	}

}
