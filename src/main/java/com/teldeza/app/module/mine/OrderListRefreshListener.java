/*
 * Answers pull-to-refresh on an order list by posting a RefreshRunnable to the fragment's refresh
 * layout, which runs it 500 ms later.
 */
package com.teldeza.app.module.mine;

import android.support.v4.widget.SwipeRefreshLayout;

class OrderListRefreshListener implements SwipeRefreshLayout.OnRefreshListener{
	final OrderListFragment fragment;
	OrderListRefreshListener(OrderListFragment fragment){
		this.fragment = fragment;
	}
	 @Override
     public void onRefresh() {        	
		 fragment.refreshLayout.postDelayed(new RefreshRunnable(this), 500);
     }

}
