/*
 * Handles the server reply to the order sent by ProductSubmitOrderActivity.submitOrder. Result
 * code 1000 with an order object closes the form: status 1 or 3 goes to the success page, and any
 * other status goes to the payment page with the returned order. Any other code, or 1000 without
 * an order, shows the server message or a generic failure toast. A null reply does nothing. A
 * network failure shows a network-error toast after the base handler runs.
 */
package com.teldeza.app.module.product;

import cz.msebera.android.httpclient.Header;

import android.text.TextUtils;

import com.teldeza.app.api.ResultHandler;
import com.teldeza.app.model.order.BizResultOrder;
import com.teldeza.app.util.CommonUtils;
import com.teldeza.app.util.Logger;
import com.teldeza.app.util.Navigator;

class OrderCallback extends ResultHandler<BizResultOrder> {
    final ProductSubmitOrderActivity activity;

    OrderCallback(ProductSubmitOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int statusCode, BizResultOrder re) {
        Logger.logDebugTag(ProductSubmitOrderActivity.TAG, String.valueOf(re));
        if (re != null) {
            // Only 1000 counts as success. For example, code 2001 with an empty message shows the
            // fallback failure text.
            if (re.getCode() != 1000) {
                if (TextUtils.isEmpty(re.getMessage())) {
                    CommonUtils.showToast(activity.getApplicationContext(), "订单生成失败");
                } else {
                    CommonUtils.showToast(activity.getApplicationContext(), re.getMessage());
                }
            } else {
                if (re.getReturnObject() != null) {

                    // 状态 1 或 3 的订单无需再支付
                    if (re.getReturnObject().getStatus() == 1 || re.getReturnObject().getStatus() == 3) {
                        // Status 1 or 3 needs no payment, so the form closes behind the success page.
                        CommonUtils.startActivity(activity, ProductPaySuccessActivity.class, null);
                        activity.finish();
                    } else {
                        // Other statuses still need paying, so the returned order goes to the
                        // payment screen and this form is closed. Back navigation from there then
                        // skips the form.
                        Navigator.openProductPayment(activity, re.getReturnObject());
                        activity.finish();
                    }

                } else {
                    if (TextUtils.isEmpty(re.getMessage())) {
                        CommonUtils.showToast(activity.getApplicationContext(), "订单生成失败");
                    } else {
                        CommonUtils.showToast(activity.getApplicationContext(), re.getMessage());
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
        // The base handler runs first so its own failure handling is kept; the toast follows.
        super.onFailure(statusCode, headers, errorResponse, e);

        CommonUtils.showToast(activity.getApplicationContext(), "网络错误");
    }

}
