/*
 * Reloads page 1 of the fragment reached through the refresh listener; that response resets the
 * shown list.
 */
package com.teldeza.app.module.market;

class RefreshDelayTask implements Runnable {
	final ProductRefreshListener refreshListener;
	RefreshDelayTask(ProductRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}
	@Override
	public void run() {
		refreshListener.fragment.loadProducts(1);
	}
}
