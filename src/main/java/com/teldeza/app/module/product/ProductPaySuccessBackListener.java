/*
 * Finishes the payment success page when the header action fires, with nothing saved or checked
 * first.
 */
package com.teldeza.app.module.product;

import com.teldeza.base.HeaderActionCallback;

/**
 * 描  述: 支付成功页面关闭监听
 */
class ProductPaySuccessBackListener implements HeaderActionCallback {

    final ProductPaySuccessActivity activity;

    ProductPaySuccessBackListener(ProductPaySuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        activity.finish();
    }
}
