/*
 * Runs after the load-more delay. It requests the page after the last one the server reported,
 * then clears the layout's loading state.
 */
package com.teldeza.app.module.news;

class NewsLoadMoreTask implements Runnable {

	final NewsListLoadMoreListener loadListener;
	
	NewsLoadMoreTask(NewsListLoadMoreListener loadListener) {
		this.loadListener = loadListener;
	}
	
	@Override
	public void run() {
		loadListener.activity.loadNews(loadListener.activity.pageIndex + 1);
		loadListener.activity.refreshLayout.setLoading(false);
	}
}
