/*
 * Handles the reply to the detail screen's order load. A reply with code 1000 and an order stores
 * that order on the activity and rebinds the views. Any other reply toasts the server message, and
 * a transport failure toasts a network error. Both paths stop the swipe-refresh spinner.
 */
package com.teldeza.app.module.mine;

import com.teldeza.app.api.ResultHandler;
import com.teldeza.app.model.order.BizResultOrder;
import com.teldeza.app.util.CommonUtils;

import cz.msebera.android.httpclient.Header;

class OrderDetailLoadCallback extends ResultHandler<BizResultOrder> {
    private final OrderDetailActivity activity;

    OrderDetailLoadCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int status, BizResultOrder result) {
        // The spinner is stopped before the null check, so a null result still ends the refresh.
        activity.refreshLayout.setRefreshing(false);

        if (result != null) {
            if (result.getCode() == 1000 && result.getReturnObject() != null) {
                activity.productOrder = result.getReturnObject();
                activity.bindOrder();
            } else {
                CommonUtils.showToast(activity, result.getMessage());
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
        super.onFailure(statusCode, headers, bytes, throwable);

        CommonUtils.showToast(activity, "网络错误");

        activity.refreshLayout.setRefreshing(false);
    }
}
