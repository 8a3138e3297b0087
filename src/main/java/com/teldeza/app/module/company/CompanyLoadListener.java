/*
 * Answers the refresh layout's load-more gesture by posting a CompanyLoadMoreTask on the layout's
 * view queue after a 500 ms delay.
 */
package com.teldeza.app.module.company;

import com.teldeza.base.refreshlayout.LoadListener;

class CompanyLoadListener implements LoadListener {

    final ValidatedCouponFragment fragment;

    CompanyLoadListener(ValidatedCouponFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.refreshLayout.postDelayed(new CompanyLoadMoreTask(this), 500);
    }
}
