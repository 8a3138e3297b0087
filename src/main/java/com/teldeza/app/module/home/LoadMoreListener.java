/*
 * Handles a load-more request on SurroundFragment's refresh layout by posting a LoadMoreRunnable,
 * which runs 500 ms later.
 */
package com.teldeza.app.module.home;

import com.teldeza.base.refreshlayout.LoadListener;

class LoadMoreListener implements LoadListener {
    
    final SurroundFragment fragment;
    
    LoadMoreListener(SurroundFragment surroundFragment) {
        this.fragment = surroundFragment;
    }

    @Override
    public void onLoadMore() {
        fragment.refreshLayout.postDelayed(new LoadMoreRunnable(this), 500);
    }

}
