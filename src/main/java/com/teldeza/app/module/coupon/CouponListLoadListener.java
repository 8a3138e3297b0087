/*
 * Answers the load-more gesture by posting a CouponListLoadMoreTask on the refresh layout's view
 * after 500 ms.
 */
package com.teldeza.app.module.coupon;

import com.teldeza.base.refreshlayout.LoadListener;

class CouponListLoadListener implements LoadListener {

    final CouponListFragment fragment;

    CouponListLoadListener(CouponListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.refreshLayout.postDelayed(new CouponListLoadMoreTask(this), 500);
    }
}
