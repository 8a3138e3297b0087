/*
 * Finishes the market activity when the header's left image reports a close.
 */
package com.teldeza.app.module.market;

import com.teldeza.base.ActivityCallback;

class LeftClickListener implements ActivityCallback {
	final SubwayMarketActivity activity;
	LeftClickListener(SubwayMarketActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClose() {
		activity.finish();
	}
}
