/*
 * Applies a product detail reply to the detail page. The pull-to-refresh spinner is stopped on
 * every reply and on failure. A successful reply replaces the page's product and redraws it, and
 * any other reply shows its message.
 */
package com.teldeza.app.module.product;

import cz.msebera.android.httpclient.Header;

import com.teldeza.app.api.ResultHandler;
import com.teldeza.app.model.product.BizResultProductDetail;
import com.teldeza.app.util.CommonUtils;

/**
 * 描  述: 产品详情回调
 */
class ProductDetailCallback extends ResultHandler<BizResultProductDetail> {

    final ProductDetailActivity activity;

    ProductDetailCallback(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int statusCode, BizResultProductDetail result) {
        activity.refreshLayout.setRefreshing(false);
        if (result != null) {
            // Code 1000 alone is not enough; a null return object falls through to the toast
            // branch.
            if (result.getCode() == 1000 && result.getReturnObject() != null) {
                activity.product = result.getReturnObject();
                activity.refreshUi();
            } else {
                CommonUtils.showToast(activity, result.getMessage());
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable e) {
        super.onFailure(statusCode, headers, response, e);
        CommonUtils.showToast(activity, "网络错误");
        activity.refreshLayout.setRefreshing(false);
    }
}
