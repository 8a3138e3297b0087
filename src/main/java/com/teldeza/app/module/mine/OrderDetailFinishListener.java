/*
 * Close callback for the order detail activity: when onClose fires, the activity is finished.
 */
package com.teldeza.app.module.mine;

import com.teldeza.base.ActivityCallback;

class OrderDetailFinishListener implements ActivityCallback {
    private final OrderDetailActivity activity;

    OrderDetailFinishListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        activity.finish();
    }
}
