/*
 * Closes the order form when the header's left image is tapped, through the onClose callback
 * registered in initListeners.
 */
package com.teldeza.app.module.product;

import com.teldeza.base.ActivityCallback;

class BackClickListener implements ActivityCallback {
    final ProductSubmitOrderActivity activity;

    BackClickListener(ProductSubmitOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        activity.finish();
    }
}
