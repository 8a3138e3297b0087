/*
 * Reloads the fragment's order list from page 1 when the delayed refresh fires.
 */
package com.teldeza.app.module.mine;

class RefreshRunnable implements Runnable{
	final OrderListRefreshListener listener;
	RefreshRunnable(OrderListRefreshListener listener){
		this.listener = listener;
	}
	@Override
	public void run() {
		listener.fragment.loadOrders(1);
	}

}
