/*
 * Answers pull-to-refresh on the store detail screen by posting a StoreDetailRefreshTask to the
 * refresh layout, to run 500 ms later.
 */
package com.teldeza.app.module.store;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * 刷新监听器
 */
class StoreDetailRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final StoreDetailActivity activity;

    StoreDetailRefreshListener(StoreDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * 获取数据前，刷新过程
     */
    @Override
    public void onRefresh() {
        activity.refreshLayout.postDelayed(new StoreDetailRefreshTask(this), 500);
    }
}
