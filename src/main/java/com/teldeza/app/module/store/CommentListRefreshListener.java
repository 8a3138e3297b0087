/*
 * Answers pull-to-refresh on the comment list by posting a CommentListRefreshTask to the refresh
 * layout, to run 500 ms later.
 */
package com.teldeza.app.module.store;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * 刷新监听器
 */
class CommentListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final StoreCommentListActivity activity;

    CommentListRefreshListener(StoreCommentListActivity activity) {
        this.activity = activity;
    }

    /**
     * 获取数据前，刷新过程
     */
    @Override
    public void onRefresh() {
        activity.refreshLayout.postDelayed(new CommentListRefreshTask(this), 500);
    }
}
