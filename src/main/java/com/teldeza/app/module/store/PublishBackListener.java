/*
 * Closes the publish comment screen when the header's left image is tapped, by finishing that
 * activity.
 */
package com.teldeza.app.module.store;

import com.teldeza.base.ActivityCallback;

/**
 * 标题返回键监听器
 */
class PublishBackListener implements ActivityCallback {
    final StorePublishCommentActivity activity;

    PublishBackListener(StorePublishCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        activity.finish();
    }
}
