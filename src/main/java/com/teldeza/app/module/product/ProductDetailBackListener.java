/*
 * Finishes the product detail page when its close callback fires, with no checks or confirmation.
 */
package com.teldeza.app.module.product;

import com.teldeza.base.ActivityCallback;

/**
 * 描  述: 产品详情返回监听
 */
class ProductDetailBackListener implements ActivityCallback {

    final ProductDetailActivity activity;

    ProductDetailBackListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        activity.finish();
    }
}
