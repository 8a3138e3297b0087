/*
 * Handles the order request's reply on the payment page. The loading dialog is dismissed when the
 * request finishes. A successful reply's return object is handed to the Alipay or WeChat flow,
 * chosen by the selected channel.
 */
package com.teldeza.app.module.product;

import com.teldeza.app.api.ResultHandler;
import com.teldeza.app.model.payment.EnumPayChannel;
import com.teldeza.app.model.user.BizResultString;
import com.teldeza.app.util.CommonUtils;
import com.teldeza.app.util.DialogUtils;
import com.teldeza.app.util.Logger;

/**
 * 描  述: 订单回调
 */
class PaymentOrderCallback extends ResultHandler<BizResultString> {

    final ProductPaymentActivity activity;

    PaymentOrderCallback(ProductPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        DialogUtils.dismissLoading();
    }

    @Override
    public void onResult(int statusCode, BizResultString result) {
        Logger.logDebugTag(ProductPaymentActivity.TAG, "body=" + result);
        if (result != null) {
            if (result.getCode() == 1000) {
                if (activity.payChannel == EnumPayChannel.AliPay.ordinal()) {
                    activity.startAliPay(result.getReturnObject());
                } else {
                    activity.startWxPay(result.getReturnObject());
                }
            } else {
                // A code other than 1000 shows the server's message; a null result shows nothing.
                CommonUtils.showToast(activity.context, result.getMessage());
            }
        }
    }
}
