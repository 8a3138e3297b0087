/*
 * Answers a pull on SurroundFragment's refresh layout by posting a SurroundRefreshRunnable, which
 * runs 800 ms later.
 */
package com.teldeza.app.module.home;

import android.support.v4.widget.SwipeRefreshLayout;

class SurroundRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    
    final SurroundFragment fragment;
    
    SurroundRefreshListener(SurroundFragment surroundFragment) {
        this.fragment = surroundFragment;
    }

    @Override
    public void onRefresh() {
        fragment.refreshLayout.postDelayed(new SurroundRefreshRunnable(this), 800);
    }

}
