/*
 * Finishes the held FeedBackActivity when the close callback fires, with no check on unsent text
 * in the input.
 */
package com.teldeza.app.module.setting;

import com.teldeza.base.ActivityCallback;

class FeedBackCloseListener implements ActivityCallback {

	final FeedBackActivity activity;

	FeedBackCloseListener(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClose() {
		activity.finish();
	}

}
