/*
 * Click handler for the feedback submit button: checks the trimmed text, shows a loading dialog
 * and sends it with the session's user id through BizApi, leaving FeedBackSubmitCallback to
 * dismiss the dialog.
 */
package com.teldeza.app.module.setting;

import android.view.View;

import com.teldeza.app.api.BizApi;
import com.teldeza.app.util.CommonUtils;
import com.teldeza.app.util.DialogUtils;
import com.teldeza.app.util.UserSession;

class FeedBackSubmitListener implements View.OnClickListener {

	final FeedBackActivity activity;

	FeedBackSubmitListener(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// post feedback
		if (CommonUtils.isNotEmpty(activity.contentEdit.getText().toString()
				.trim())) {
			// show loading
			DialogUtils.showLoading(activity.context, "提交中");

			// The text is read and trimmed again here, so whitespace-only input never reaches the
			// request and the check above matches what is sent.
			BizApi.createFeedback(
					UserSession.getUserId(activity.getApplicationContext()),
					activity.contentEdit.getText().toString().trim(),
					new FeedBackSubmitCallback(this));
		} else {
			CommonUtils.showToast(activity.context, "提交信息不能为空");
		}
	}
}
