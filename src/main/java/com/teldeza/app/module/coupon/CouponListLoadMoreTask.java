/*
 * Asks for the page after the fragment's pageIndex, e.g. page 2 when pageIndex is 1. It then
 * clears the loading state without waiting for the reply.
 */
package com.teldeza.app.module.coupon;

class CouponListLoadMoreTask implements Runnable {

    final CouponListLoadListener loadListener;

    CouponListLoadMoreTask(CouponListLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void run() {
        loadListener.fragment.loadPage(loadListener.fragment.pageIndex + 1);
        loadListener.fragment.refreshLayout.setLoading(false);
    }
}
