/*
 * Interprets messages about a payment on the payment page. Message 1 carries the raw result
 * string, which PayResult parses. Status 9000 leads to a success toast, a return notice to the
 * server, an OrderChangedEvent, the success page and closing this page. Status 8000 and other
 * codes only show a toast. Message 2 shows its object as a check result.
 */
package com.teldeza.app.module.product;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.teldeza.app.api.BizApi;
import com.teldeza.app.model.payment.PayResult;
import com.teldeza.app.state.EventBusHolder;
import com.teldeza.app.state.OrderChangedEvent;
import com.teldeza.app.util.CommonUtils;
import com.teldeza.app.util.Logger;

import java.net.URLEncoder;

/**
 * 描  述: 支付结果处理
 */
class PaymentResultHandler extends Handler {

    final ProductPaymentActivity activity;

    PaymentResultHandler(ProductPaymentActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unused")
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                // msg.obj must be a String here, or the cast throws ClassCastException.
                PayResult payResult = new PayResult((String) msg.obj);
                Logger.logDebugTag(ProductPaymentActivity.TAG, "payResult=" + payResult);
                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    CommonUtils.showToast(activity, "支付成功");
                    // The whole PayResult text is URL-encoded and sent, and its reply goes to
                    // PaymentNotifyCallback, which only logs it.
                    BizApi.mobilePayReturn(URLEncoder.encode(payResult.toString()), new PaymentNotifyCallback(this));
                    // The EventBusHolder event is posted before this page finishes.
                    EventBusHolder.getInstance().post(new OrderChangedEvent());
                    CommonUtils.startActivity(activity, ProductPaySuccessActivity.class, null);
                    // Finishing removes the payment page, so leaving the success page does not
                    // return to it.
                    activity.finish();
                } else {
                    // 判断resultStatus 为非"9000"则代表可能支付失败
                    // "8000"代表支付结果还在等待确认
                    if (TextUtils.equals(resultStatus, "8000")) {
                        CommonUtils.showToast(activity, "支付结果确认中");
                    } else {
                        // 其他值判断为支付失败
                        CommonUtils.showToast(activity, "支付失败");
                    }
                }
                break;
            }
            case 2: {
                CommonUtils.showToast(activity, "检查结果为：" + msg.obj);
                break;
            }
            default:
                break;
        }
    }
}
