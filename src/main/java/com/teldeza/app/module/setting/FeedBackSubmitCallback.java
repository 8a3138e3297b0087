/*
 * Handles the server reply to a feedback submission started by FeedBackSubmitListener, reaching
 * the feedback screen through the listener's activity field. Whatever the outcome, the loading
 * dialog opened before the request is dismissed; an accepted reply clears the input and closes the
 * screen, and anything else leaves it open.
 */
package com.teldeza.app.module.setting;

import cz.msebera.android.httpclient.Header;

import com.teldeza.app.api.ResultHandler;
import com.teldeza.app.model.user.BizResultBoolean;
import com.teldeza.app.util.CommonUtils;
import com.teldeza.app.util.DialogUtils;

class FeedBackSubmitCallback extends ResultHandler<BizResultBoolean> {

	final FeedBackSubmitListener owner;

	FeedBackSubmitCallback(FeedBackSubmitListener listener) {
		this.owner = listener;
	}

	@Override
	public void onResult(int statusCode, BizResultBoolean executeResult) {
		// Dismiss first so the loading dialog never stays up, whatever the branch below; a null
		// result therefore just hides it and shows nothing else.
		DialogUtils.dismissLoading();

		if (executeResult != null) {
			// Both conditions are needed: code 1000 with a false return object falls to the else
			// branch and keeps the screen open.
			if (executeResult.getCode() == 1000
					&& executeResult.getReturnObject()) {
				CommonUtils.showToast(owner.activity.context, "提交成功");
				owner.activity.contentEdit.setText("");
				owner.activity.finish();
			} else {
				CommonUtils.showToast(owner.activity.context, "提交信息不能为空");
			}
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error) {
		// Runs the base handler's failure handling before adding the network toast and dismissing
		// the loading dialog.
		super.onFailure(statusCode, headers, responseBody, error);
		CommonUtils.showToast(owner.activity.context, "网络错误");
		DialogUtils.dismissLoading();
	}
}
