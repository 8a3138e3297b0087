/*
 * Handles the refresh layout's load-more gesture by posting a LoadMoreRunnable to the fragment's
 * refresh layout, which runs 500 ms later.
 */
package com.teldeza.app.module.mine;

import com.teldeza.base.refreshlayout.LoadListener;

class LoadMoreListener implements LoadListener {
	final OrderListFragment fragment;
	LoadMoreListener(OrderListFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onLoadMore() {
		fragment.refreshLayout.postDelayed(new LoadMoreRunnable(this), 500);
	}
}
