/*
 * Shows an order's product name and total and lets the user pay through Alipay or WeChat Pay. The
 * order arrives as the serializable "productOrder" extra. Its id and the selected channel go to
 * BizApi.createPayParams, and PaymentOrderCallback handles the reply. Alipay runs on a worker
 * thread through PayRunnable and reports back through handler. WeChat results arrive as
 * ResponseHolder events, so the activity stays subscribed to EventBusHolder from onCreate to
 * onDestroy. The WeChat option is hidden when WeChat is not installed.
 */
package com.teldeza.app.module.product;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.teldeza.app.R;
import com.teldeza.app.api.BizApi;
import com.teldeza.app.model.order.OrderDetail;
import com.teldeza.app.model.order.ProductOrder;
import com.teldeza.app.model.payment.EnumPayChannel;
import com.teldeza.app.model.payment.WXPayRequest;
import com.teldeza.app.state.EventBusHolder;
import com.teldeza.app.state.OrderChangedEvent;
import com.teldeza.app.state.ResponseHolder;
import com.teldeza.app.util.CommonUtils;
import com.teldeza.app.util.DialogUtils;
import com.teldeza.app.util.Logger;
import com.teldeza.app.util.ViewUtil;
import com.teldeza.base.BaseActivity;
import com.teldeza.base.HeaderLayout;
import com.google.gson.Gson;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.List;

/**
 * 选择支付渠道，根据不同的支付渠道跳转到对应的第三方App或者独立页面
 */
public class ProductPaymentActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Log tag, also used by PaymentNotifyCallback, PaymentOrderCallback and PaymentResultHandler.
     */
    static final String TAG = ProductPaymentActivity.class.getSimpleName();

    private HeaderLayout headerLayout = null;
    private TextView payButton = null;

    private TextView productNameView = null;
    private TextView priceView = null;
    private TextView payAmountView = null;

    /**
     * Taken from the order in initData and sent with each payment request.
     */
    private String orderId;

    private RadioGroup payChannelGroup;
    private RadioButton aliPayButton;
    private RadioButton wxPayButton;

    /**
     * Filled from the intent in initExtras. initData fills the views only when this is non-null.
     */
    private ProductOrder order = null;

    // 当前支付渠道（支付宝|微信）
    int payChannel = EnumPayChannel.AliPay.ordinal();

    /**
     * Created and registered in initViews; startWxPay sends requests through it.
     */
    private IWXAPI wxApi;

    /**
     * Receives the Alipay result that PayRunnable posts from its worker thread as a message with
     * what set to 1.
     */
    Handler handler = new PaymentResultHandler(this);

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_product_payment);
    }

    @Override
    public void initViews() {
        headerLayout = (HeaderLayout) findViewById(R.id.activity_header);

        productNameView = (TextView) findViewById(R.id.tv_product_name_payment);
        priceView = (TextView) findViewById(R.id.tv_product_amount_payment);

        payButton = (TextView) findViewById(R.id.tv_bottom_option);
        payButton.setText("立即支付");

        TextView amountDueLabel = (TextView) findViewById(R.id.tv_bottom_content);
        amountDueLabel.setText("应付款");

        payAmountView = (TextView) findViewById(R.id.tv_bottom_price);

        payChannelGroup = (RadioGroup) findViewById(R.id.payment_type_radioGroup);
        aliPayButton = (RadioButton) findViewById(R.id.rb_alipay);
        wxPayButton = (RadioButton) findViewById(R.id.rb_wxpay);

        // The API object must be registered with the app id before sendReq. isWXAppInstalled then
        // decides whether the WeChat option is offered.
        wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        // 判断本机是否安装了微信。
        if (!wxApi.isWXAppInstalled()) {
            // 未安装
            ViewUtil.hideView(wxPayButton);
        }
    }

    @Override
    public void initData() {
        if (order != null) {
            // Only the first detail's product name is shown, so an order with several lines shows
            // just that one.
            List<OrderDetail> detailList = order.getOrderDetailCollection();

            orderId = order.getId();

            if (!detailList.isEmpty()) {
                OrderDetail detail = detailList.get(0);
                if (detail != null) {
                    productNameView.setText(detail.getProductName());
                }
            }
            // The price line and the bottom amount both show the order total, formatted by
            // formatPrice.
            priceView.setText("￥" + CommonUtils.formatPrice(order.getTotalAmount()));
            payAmountView.setText("￥" + CommonUtils.formatPrice(order.getTotalAmount()));
        }
    }

    @Override
    public void initListeners() {
        headerLayout.setOnLeftImageViewClickListener(new ProductPaymentBackListener(this));
        payButton.setOnClickListener(this);

        // Channel changes go to PayChannelCheckListener. payChannel, which requestPayment sends,
        // starts as the Alipay ordinal.
        payChannelGroup.setOnCheckedChangeListener(new PayChannelCheckListener(this));
    }

    @Override
    public void initExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            // Cast from the serializable extra. A missing extra leaves order null, and initData
            // then leaves the views empty.
            order = (ProductOrder) intent.getSerializableExtra("productOrder");
            if (Logger.isLogEnabled()) {
                Logger.logDebugTag(TAG, "productOrder=" + order);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the bottom pay button is routed here.
        switch (v.getId()) {
            case R.id.tv_bottom_option:
                requestPayment();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered here and removed in onDestroy, so WeChat results posted as events reach this
        // page while it exists and the bus drops it once it is destroyed.
        EventBusHolder.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBusHolder.getInstance().unregister(this);
    }

    /**
     * 微信支付完成后的回调
     */
    public void onEvent(ResponseHolder holder) {
        // Events without a response are ignored.
        if (holder == null || holder.getResponse() == null) {
            return;
        }

        BaseResp resp = holder.getResponse();

        Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);
        Log.d(TAG, "onPayFinish, errStr = " + resp.errStr);

        // 5: 微信支付的响应类型
        if (resp.getType() == 5) {

            // On success, OrderChangedEvent tells other subscribers the order is paid, then the success
            // page opens and this page closes. Cancel and other errors keep the page open so the
            // user can try again.
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                CommonUtils.showToast(this, "支付成功");
                // 通知订单已支付
                EventBusHolder.getInstance().post(new OrderChangedEvent());

                CommonUtils.startActivity(this, ProductPaySuccessActivity.class, null);

                finish();
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                CommonUtils.showToast(this, "支付已取消");
            } else {
                CommonUtils.showToast(this, "支付失败");
            }

        }
    }

    final void startAliPay(String orderInfo) {

        // An empty order string starts no thread and changes nothing on screen.
        if (!TextUtils.isEmpty(orderInfo)) {
            final Runnable payRunable = new PayRunnable(ProductPaymentActivity.this, orderInfo);

            // PayTask.pay waits until the payment ends, so it runs on its own thread to keep the
            // UI responsive. The result comes back through handler.
            Thread payThread = new Thread(payRunable);
            payThread.start();
        }
    }

    final void startWxPay(String res) {

        // 解析返回结果
        Gson gson = new Gson();

        // The string is JSON payment parameters. Each WXPayRequest field is copied into the PayReq
        // field of the same meaning.
        WXPayRequest re = gson.fromJson(res, WXPayRequest.class);

        Logger.logDebugTag(TAG, "re = " + re);

        PayReq req = new PayReq();
        // Fields are copied only when parsing yields an object; Gson returns null for null or
        // empty input.
        if (re != null) {
            req.appId = re.getAppid();
            req.partnerId = re.getPartnerid();
            req.prepayId = re.getPrepayid();
            req.packageValue = re.getPackageX();
            req.nonceStr = re.getNoncestr();
            req.timeStamp = re.getTimestamp();
            req.sign = re.getSign();

        }

        // The outcome does not come back here; it arrives later through onEvent.
        wxApi.sendReq(req);
    }

    /**
     * 请求支付服务器返回支付参数
     */
    private void requestPayment() {

        DialogUtils.showLoading(this, "请稍候");

        // Sends the order id with the channel ordinal. PaymentOrderCallback receives the payment
        // parameters.
        BizApi.createPayParams(orderId, payChannel, new PaymentOrderCallback(this));
    }
}
