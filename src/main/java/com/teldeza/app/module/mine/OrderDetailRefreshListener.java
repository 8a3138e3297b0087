/*
 * Swipe-to-refresh handler for the order detail screen that reloads the order through the
 * activity's loadOrder.
 */
package com.teldeza.app.module.mine;

import android.support.v4.widget.SwipeRefreshLayout;

class OrderDetailRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final OrderDetailActivity activity;

    OrderDetailRefreshListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadOrder();
    }
}
