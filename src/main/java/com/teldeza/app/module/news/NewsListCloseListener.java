/*
 * Finishes the news list activity when the header's left image is clicked, as wired in
 * initListeners.
 */
package com.teldeza.app.module.news;

import com.teldeza.base.ActivityCallback;

class NewsListCloseListener implements ActivityCallback {
	
	final NewsListActivity activity;
	
	NewsListCloseListener(NewsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClose() {
		activity.finish();
	}
}
