/*
 * Runs one Alipay payment on the worker thread that startAliPay starts. The raw result string is
 * passed to the activity's handler as a message with what set to 1.
 */
package com.teldeza.app.module.product;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

/**
 * 该类用于在子线程中执行支付宝支付
 */
class PayRunnable implements Runnable {
    final ProductPaymentActivity activity;
    final String payInfo;

    PayRunnable(ProductPaymentActivity activity, String payInfo) {
        this.activity = activity;
        this.payInfo = payInfo;
    }

    @Override
    public void run() {
        // 构造PayTask 对象
        PayTask payTask = new PayTask(activity);
        // 调用支付接口，获取支付结果
        String resultState = payTask.pay(payInfo, true);

        // The result travels through the handler, so it is handled on the handler's thread, not on
        // this worker thread.
        Message msg = new Message();
        msg.what = 1;
        msg.obj = resultState;
        activity.handler.sendMessage(msg);
    }
}
