/*
 * Fetches the page after the fragment's current page and then clears the layout's loading
 * indicator; the load listener runs it after a delay.
 */
package com.teldeza.app.module.market;

class LoadDelayTask implements Runnable {
	final ProductLoadListener loadListener;
	LoadDelayTask(ProductLoadListener loadListener) {
		this.loadListener = loadListener;
	}
	@Override
	public void run() {
		loadListener.fragment.loadProducts(loadListener.fragment.pageIndex + 1);
		loadListener.fragment.refreshLayout.setLoading(false);
	}
}
