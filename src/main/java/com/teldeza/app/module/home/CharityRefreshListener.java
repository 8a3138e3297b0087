/*
 * Answers a pull on the charity refresh layout by posting a CharityRefreshRunnable, which runs 500
 * ms later through that layout's view.
 */
package com.teldeza.app.module.home;

import android.support.v4.widget.SwipeRefreshLayout;

class CharityRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final CharityListFragment fragment;
    
    CharityRefreshListener(CharityListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refreshLayout.postDelayed(new CharityRefreshRunnable(this), 500);
    }

}
