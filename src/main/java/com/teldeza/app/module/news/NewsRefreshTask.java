/*
 * Runs after the refresh delay and requests page 1, which the response callback treats as a full
 * replace of the list.
 */
package com.teldeza.app.module.news;

class NewsRefreshTask implements Runnable {

	final NewsListRefreshListener refreshListener;
	
	NewsRefreshTask(NewsListRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}
	
	@Override
	public void run() {
		refreshListener.activity.loadNews(1);
	}
}
