/*
 * Receives the server's answer to the payment return notice sent after a successful payment, and
 * only writes a debug log; no screen changes depend on it.
 */
package com.teldeza.app.module.product;

import com.teldeza.app.api.ResultHandler;
import com.teldeza.app.model.user.BizResultBoolean;
import com.teldeza.app.util.Logger;

/**
 * 描  述: 支付完成回调
 */
class PaymentNotifyCallback extends ResultHandler<BizResultBoolean> {

    final PaymentResultHandler handler;

    PaymentNotifyCallback(PaymentResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onResult(int statusCode, BizResultBoolean result) {
        // The log needs all three: a non-null result, code 1000 and a true return object.
        if (result != null && result.getCode() == 1000 && result.getReturnObject()) {
            Logger.logDebugTag(ProductPaymentActivity.TAG, "支付回调成功");
        }
    }
}
