/*
 * On load-more, posts LoadDelayTask on the refresh layout with a 500 ms delay, which then fetches
 * the next page.
 */
package com.teldeza.app.module.market;

import com.teldeza.base.refreshlayout.LoadListener;

class ProductLoadListener implements LoadListener {
	final ProductListFragment fragment;
	ProductLoadListener(ProductListFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onLoadMore() {
		fragment.refreshLayout.postDelayed(new LoadDelayTask(this), 500);
	}
}
