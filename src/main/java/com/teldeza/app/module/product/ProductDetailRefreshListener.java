/*
 * Makes a pull-to-refresh gesture reload the product through loadProduct; ProductDetailCallback is
 * what turns the spinner off again.
 */
package com.teldeza.app.module.product;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * 描  述: 产品详情刷新监听
 */
class ProductDetailRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final ProductDetailActivity activity;

    ProductDetailRefreshListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadProduct();
    }
}
