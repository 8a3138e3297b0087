/*
 * Closes the about-us screen: when the close callback fires, onClose simply finishes the held
 * AboutUsActivity.
 */
package com.teldeza.app.module.setting;

import com.teldeza.base.ActivityCallback;

class AboutUsCloseListener implements ActivityCallback {

	final AboutUsActivity activity;

	AboutUsCloseListener(AboutUsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClose() {
		activity.finish();
	}
}
