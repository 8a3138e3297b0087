/*
 * Reacts to a pull-to-refresh by posting NewsRefreshTask on the refresh layout, so the first page
 * is requested after a 500 ms delay.
 */
package com.teldeza.app.module.news;

import android.support.v4.widget.SwipeRefreshLayout;

class NewsListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	
	final NewsListActivity activity;
	
	NewsListRefreshListener(NewsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.refreshLayout.postDelayed(new NewsRefreshTask(this), 500);
	}
}
