/*
 * Adapts an ActivityCallback close event into finishing the SettingsActivity given at
 * construction.
 */
package com.teldeza.app.module.setting;

import com.teldeza.base.ActivityCallback;

class SettingsCloseListener implements ActivityCallback {

	final SettingsActivity activity;

	SettingsCloseListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClose() {
		// Closing the callback ends the settings screen.
		activity.finish();
	}
}
