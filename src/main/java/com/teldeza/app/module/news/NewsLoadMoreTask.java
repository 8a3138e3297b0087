package com.teldeza.app.module.news;

class NewsLoadMoreTask implements Runnable {

	final NewsListLoadMoreListener loadListener;
	
	NewsLoadMoreTask(NewsListLoadMoreListener loadListener) {
		this.loadListener = loadListener;
	}
	
	@Override
	public void run() {
		// The loading flag is cleared when the answer arrives (or at once when offline), so the
		// same page is not asked for twice.
		loadListener.activity.loadNews(loadListener.activity.pageIndex + 1);
	}
}
