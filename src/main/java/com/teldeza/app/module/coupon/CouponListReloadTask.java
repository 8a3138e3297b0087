/*
 * Restarts the coupon list from the first page by calling the fragment's loadPage(1).
 */
package com.teldeza.app.module.coupon;

class CouponListReloadTask implements Runnable {

    final CouponListRefreshListener refreshListener;

    CouponListReloadTask(CouponListRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public void run() {
        refreshListener.fragment.loadPage(1);
    }
}
