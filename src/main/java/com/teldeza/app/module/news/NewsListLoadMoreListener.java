/*
 * Reacts to a load-more gesture by posting NewsLoadMoreTask on the refresh layout, to run 500 ms
 * later on the UI thread.
 */
package com.teldeza.app.module.news;

import com.teldeza.base.refreshlayout.LoadListener;

class NewsListLoadMoreListener implements LoadListener {
	
	final NewsListActivity activity;
	
	NewsListLoadMoreListener(NewsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {
		activity.refreshLayout.postDelayed(new NewsLoadMoreTask(this), 500);
	}
}
