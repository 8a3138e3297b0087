/*
 * Keeps the payment page's chosen channel in step with the radio group, storing the EnumPayChannel
 * ordinal that PaymentOrderCallback later compares against.
 */
package com.teldeza.app.module.product;

import android.widget.RadioGroup;

import com.teldeza.app.R;
import com.teldeza.app.model.payment.EnumPayChannel;

/**
 * 描  述: 支付渠道选择监听
 */
class PayChannelCheckListener implements RadioGroup.OnCheckedChangeListener {

    final ProductPaymentActivity activity;

    PayChannelCheckListener(ProductPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other checked id leaves payChannel as it was.
        switch (checkedId) {
            case R.id.rb_alipay:
                activity.payChannel = EnumPayChannel.AliPay.ordinal();
                break;
            case R.id.rb_wxpay:
                activity.payChannel = EnumPayChannel.WeChat.ordinal();
                break;
        }
    }
}
