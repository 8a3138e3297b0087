/*
 * Finishes the held ContactUsActivity whenever the ActivityCallback close event fires, so closing
 * the screen just ends that activity.
 */
package com.teldeza.app.module.setting;

import com.teldeza.base.ActivityCallback;

class ContactUsCloseListener implements ActivityCallback {

	final ContactUsActivity activity;

	ContactUsCloseListener(ContactUsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClose() {
		activity.finish();
	}
}
