/*
 * Requests the page after the fragment's current pageIndex, then clears the loading flag at once
 * instead of waiting for the reply.
 */
package com.teldeza.app.module.mine;

class LoadMoreRunnable implements Runnable {
	final LoadMoreListener listener;

	LoadMoreRunnable(LoadMoreListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {

		listener.fragment.loadOrders(listener.fragment.pageIndex + 1);
		listener.fragment.refreshLayout.setLoading(false);
	}

}
