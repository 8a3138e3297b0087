/*
 * Finishes the payment page when its close callback fires, without asking for confirmation.
 */
package com.teldeza.app.module.product;

import com.teldeza.base.ActivityCallback;

/**
 * 描  述: 返回监听
 */
class ProductPaymentBackListener implements ActivityCallback {

    final ProductPaymentActivity activity;

    ProductPaymentBackListener(ProductPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        activity.finish();
    }
}
