/*
 * On a pull-to-refresh, posts RefreshDelayTask on the refresh layout with a 500 ms delay, which
 * then reloads the first page.
 */
package com.teldeza.app.module.market;

import android.support.v4.widget.SwipeRefreshLayout;

class ProductRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final ProductListFragment fragment;
	ProductRefreshListener(ProductListFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onRefresh() {
		fragment.refreshLayout.postDelayed(new RefreshDelayTask(this), 500);
	}
}
