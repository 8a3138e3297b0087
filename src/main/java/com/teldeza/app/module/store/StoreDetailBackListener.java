/*
 * Closes the store detail screen when the header's left image is tapped, by finishing that
 * activity.
 */
package com.teldeza.app.module.store;

import com.teldeza.base.ActivityCallback;

/**
 * 返回键监听器
 */
class StoreDetailBackListener implements ActivityCallback {
    final StoreDetailActivity activity;

    StoreDetailBackListener(StoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        activity.finish();
    }
}
