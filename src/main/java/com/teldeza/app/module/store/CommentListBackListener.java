/*
 * Closes the comment list screen when the header's left image is tapped, by finishing the activity
 * it holds.
 */
package com.teldeza.app.module.store;

import com.teldeza.base.ActivityCallback;

/**
 * 返回键监听器
 */
class CommentListBackListener implements ActivityCallback {
    final StoreCommentListActivity activity;

    CommentListBackListener(StoreCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        activity.finish();
    }
}
