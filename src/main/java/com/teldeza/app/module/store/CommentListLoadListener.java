/*
 * Answers the load-more gesture by posting a CommentListLoadTask to the refresh layout, to run 500
 * ms later.
 */
package com.teldeza.app.module.store;

import com.teldeza.base.refreshlayout.LoadListener;

/**
 * 加载更多监听器
 */
class CommentListLoadListener implements LoadListener {
    final StoreCommentListActivity activity;

    CommentListLoadListener(StoreCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.refreshLayout.postDelayed(new CommentListLoadTask(this), 500);
    }
}
