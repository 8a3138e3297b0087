/*
 * Answers a pull-to-refresh on the fragment's refresh layout by posting a CompanyReloadTask on
 * that view with a 500 ms delay.
 */
package com.teldeza.app.module.company;

import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;

class CompanyRefreshListener implements OnRefreshListener {

    final ValidatedCouponFragment fragment;

    CompanyRefreshListener(ValidatedCouponFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refreshLayout.postDelayed(new CompanyReloadTask(this), 500);
    }
}
