/*
 * Order form for one product. It shows the unit price, lets the user set a quantity, and computes
 * subtotal, postage and amount to pay. For physical products it also collects a delivery address
 * from the address picker. Quantity edits, from the +/- buttons or from typing, reach
 * AmountTextWatcher, which writes quantity and calls refreshPrice, so the totals follow the field.
 * The submit button validates, then shows a confirmation dialog whose buy button calls
 * submitOrder; that builds a RequestOrderForm and sends it, and OrderCallback handles the reply.
 */
package com.teldeza.app.module.product;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldeza.app.R;
import com.teldeza.app.api.BizApi;
import com.teldeza.app.api.ResultHandler;
import com.teldeza.app.model.order.BizResultOrder;
import com.teldeza.app.model.order.DeliverAddress;
import com.teldeza.app.model.order.RequestOrderForm;
import com.teldeza.app.model.order.RequestOrderForm.RequestProduct;
import com.teldeza.app.model.product.AddressBeanForChoose;
import com.teldeza.app.model.product.EnumProductType;
import com.teldeza.app.model.product.Product;
import com.teldeza.app.util.CommonUtils;
import com.teldeza.app.util.DialogUtils;
import com.teldeza.app.util.KeyboardUtil;
import com.teldeza.app.util.Logger;
import com.teldeza.app.util.Navigator;
import com.teldeza.app.util.UserSession;
import com.teldeza.base.BaseActivity;
import com.teldeza.base.HeaderLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 填写订单（选择支付渠道，选择我的地址）
 */
public class ProductSubmitOrderActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Log tag shared with AmountTextWatcher and OrderCallback.
     */
    static final String TAG = ProductSubmitOrderActivity.class.getSimpleName();

    private HeaderLayout headerLayout = null;

    private TextView productNameView;
    private TextView priceView;

    private Button decreaseButton;
    private Button increaseButton;
    /**
     * Package-visible so AmountTextWatcher can read the typed quantity.
     */
    EditText quantityInput;

    private TextView subtotalView;
    private TextView postageView;
    private TextView postageHint;

    private RelativeLayout addressLayout;
    private TextView chooseAddressButton = null;

    private LinearLayout addressInfoLayout;
    private TextView totalLabel = null;
    private TextView payAmountView = null;
    private TextView submitButton;

    private Product product = null;
    /**
     * Stays virtual until initData copies the product's type. showConfirmDialog decides on this
     * field, while validateOrder and submitOrder read product.getType().
     */
    private int productType = EnumProductType.VirtualProduct.ordinal();

    // 商品单价
    private BigDecimal salesPrice = BigDecimal.ZERO;
    // 小计
    private BigDecimal subtotal = BigDecimal.ZERO;
    // 支付金额
    private BigDecimal payAmount = BigDecimal.ZERO;
    // 运费
    private BigDecimal postageFee = new BigDecimal(10);
    // 包邮门槛
    private BigDecimal postageThreshold = new BigDecimal(10);
    // 购买数量
    int quantity = 1;

    private DeliverAddress deliverAddress = null;
    // 是否已填写地址
    private boolean addressChosen = false;
    /**
     * Set from the picker's result in onActivityResult and null until an address is chosen.
     * validateOrder rejects a null value for physical products.
     */
    private AddressBeanForChoose addressBean = null;

    /**
     * One handler instance is reused for every createOrder call.
     */
    ResultHandler<BizResultOrder> orderCallback = new OrderCallback(this);

    /**
     * 提交订单
     */
    final void submitOrder() {
        RequestOrderForm orderForm = new RequestOrderForm();
        orderForm.setUserId(UserSession.getUserId(this));

        // Total and payment amount are both payAmount, subtotal plus postage, with zero discount.
        // For example, subtotal 6 and postage 10 send 16 for both.
        orderForm.setTotalAmount(payAmount);
        orderForm.setTotalDiscount(new BigDecimal(0));// 折扣
        orderForm.setPaymentAmount(payAmount);// 支付金额

        // This is the fee refreshPrice last chose, either 10 or 0.
        orderForm.setCourierCharge(postageFee);// 运费

        // 商品购买信息
        List<RequestProduct> requestProducts = new ArrayList<RequestProduct>();
        // The form carries exactly one product line: this product with the current quantity.
        RequestProduct requestProduct = orderForm.newRequestProduct();
        requestProduct.setProductId(product.getId());
        requestProduct.setQuantity(quantity);
        requestProducts.add(requestProduct);
        orderForm.setProducts(requestProducts);

        // Only physical products get a delivery address, built by joining the prefix and the
        // address into one string. On the submit-button path, validateOrder has already required
        // addressBean here.
        if (product.getType() == EnumProductType.PhysicalProduct.ordinal()) {
            DeliverAddress deliverAddress = new DeliverAddress();
            deliverAddress.setAddress(addressBean.getAddressPrefix() + addressBean.getAddress());
            deliverAddress.setCellPhone(addressBean.getCellPhone());
            deliverAddress.setContact(addressBean.getContact());
            orderForm.setDeliverAddress(deliverAddress);
        }

        BizApi.createOrder(orderForm, orderCallback);
        // The loading dialog is shown right after the request is handed to BizApi; the reply goes
        // to OrderCallback.
        DialogUtils.showLoading(this, "请稍候");
    }

    /**
     * 验证订单信息
     */
    private boolean validateOrder() {
        // A missing product or a negative amount is rejected; zero passes.
        if (product == null || payAmount.compareTo(BigDecimal.ZERO) < 0) {
            CommonUtils.showToast(getApplicationContext(), "支付信息有误哦");
            return false;
        }

        if (product.getType() == EnumProductType.PhysicalProduct.ordinal()) {
            // 没有填写收货地址的话，不可以提交订单

            if (addressBean == null) {
                CommonUtils.showToast(getApplicationContext(), "未填写收货地址哦");
                return false;
            }
        }

        return true;
    }

    /**
     * 刷新支付信息
     */
    final void refreshPrice() {
        // 小计
        subtotal = salesPrice.multiply(new BigDecimal(quantity));

        // Postage is 10 below the threshold and 0 otherwise. With price 3 and threshold 10,
        // quantity 2 gives subtotal 6, postage 10 and pay 16, while quantity 4 gives 12, postage 0
        // and pay 12. A threshold of 0 makes postage 0 for any non-negative subtotal.
        if (subtotal.compareTo(postageThreshold) < 0) {
            postageFee = new BigDecimal(10);
        } else {
            postageFee = BigDecimal.ZERO;
        }

        payAmount = subtotal.add(postageFee);

        Logger.logDebugTag(TAG, " mPayAmount= " + payAmount);

        // These writes need the views, so initViews must have run before the first call.
        subtotalView.setText("￥" + CommonUtils.formatPrice(subtotal));
        postageView.setText("￥" + CommonUtils.formatPrice(postageFee));
        payAmountView.setText("￥" + CommonUtils.formatPrice(payAmount));
    }

    /**
     * Builds and shows the confirmation dialog from the current quantity, payAmount, postageFee
     * and addressBean. Only its buy button leads to submitOrder.
     */
    private void showConfirmDialog() {
        LayoutInflater mInflater = LayoutInflater.from(this);

        View layout = mInflater.inflate(R.layout.dialog_confirm_order, null);

        Dialog dialog = DialogUtils.createDialog(this, layout);
        dialog.setCanceledOnTouchOutside(true);

        // 调整dialog背景大小
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // For example, a 1080 px display gives 972 px; the cast drops any fraction.
        lp.width = (int) (display.getWidth() * 0.9); // 宽度为屏幕宽度*0.9
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialogWindow.setAttributes(lp);

        // A transparent window background lets only the inflated layout's own background show.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));

        TextView pNameView = (TextView) layout.findViewById(R.id.tv_product_name_order);
        TextView qText = (TextView) layout.findViewById(R.id.tv_dialog_amount);
        TextView totalText = (TextView) layout.findViewById(R.id.tv_dialog_total);
        LinearLayout addressInfoLayout = (LinearLayout) layout.findViewById(R.id.ll_dialog_addressinfo);
        TextView nameText = (TextView) layout.findViewById(R.id.tv_dialog_name2);// 姓名
        TextView addressText = (TextView) layout.findViewById(R.id.tv_dialog_address);// 地址
        TextView cellPhoneText = (TextView) layout.findViewById(R.id.tv_dialog_mobilenum);// 电话
        TextView cancelButton = (TextView) layout.findViewById(R.id.btn_dialog_cancel);// 取消
        TextView okButton = (TextView) layout.findViewById(R.id.btn_dialog_buy);// buy

        if (product != null) {
            pNameView.setText(product.getName());
        }

        qText.setText(quantity + "");

        // The postage note is added only when postage is non-zero; for example, pay 16 with
        // postage 10 shows both amounts.
        if (postageFee.compareTo(BigDecimal.ZERO) == 0) {
            totalText.setText("￥" + CommonUtils.formatPrice(payAmount));
        } else {
            totalText.setText("￥" + CommonUtils.formatPrice(payAmount) + "(包含运费￥" + postageFee + "元）");
        }

        // 如果是虚拟物品，则不显示地址信息
        if (productType == EnumProductType.VirtualProduct.ordinal()) {
            addressInfoLayout.setVisibility(View.GONE);
        } else {
            addressInfoLayout.setVisibility(View.VISIBLE);

            // Any non-virtual type reads addressBean here; validateOrder has required it for
            // physical products.
            nameText.setText(addressBean.getContact());
            addressText.setText(addressBean.getAddressPrefix() + addressBean.getAddress());
            cellPhoneText.setText(addressBean.getCellPhone());
        }

        dialog.show();

        // The handlers are attached after show. Both close the dialog, and only the buy button
        // submits.
        okButton.setOnClickListener(new ConfirmDialogClickListener(this, dialog));
        cancelButton.setOnClickListener(new CancelDialogClickListener(this, dialog));
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_product_submit_order);
    }

    @Override
    public void initViews() {
        headerLayout = (HeaderLayout) findViewById(R.id.activity_header);

        productNameView = (TextView) findViewById(R.id.tv_product_name_order);
        priceView = (TextView) findViewById(R.id.tv_product_amount_order);

        decreaseButton = (Button) findViewById(R.id.ibtn_order_decrease);
        increaseButton = (Button) findViewById(R.id.ibtn_order_accumulation);
        quantityInput = (EditText) findViewById(R.id.tv_order_quanlity);

        subtotalView = (TextView) findViewById(R.id.tv_order_price_subtotal);
        postageView = (TextView) findViewById(R.id.tv_order_price_postage);
        postageHint = (TextView) findViewById(R.id.tv_order_price_hint);

        addressLayout = (RelativeLayout) findViewById(R.id.rl_submit_order_address);

        chooseAddressButton = (TextView) findViewById(R.id.tv_submit_order_address);
        addressInfoLayout = (LinearLayout) findViewById(R.id.ll_addressinfo_in_order);

        totalLabel = (TextView) findViewById(R.id.tv_bottom_content);
        totalLabel.setText("总计");

        payAmountView = (TextView) findViewById(R.id.tv_bottom_price);
        submitButton = (TextView) findViewById(R.id.tv_bottom_option);// 提交订单
        submitButton.setText("立即下单");
    }

    @Override
    public void initData() {
        // 初始数量为1
        quantityInput.setText("1");

        if (product != null) {
            salesPrice = product.getSalesPrice();
            // With no product passed, productType keeps its virtual default, so the address
            // section is hidden.
            productType = product.getType();

            productNameView.setText(product.getName());
            // The product's postage value is used as the free-postage threshold, not as the fee.
            // The fee is set to 10 or 0 by refreshPrice.
            postageThreshold = product.getPostage();
        }

        // 如果是虚拟商品，不需要填写地址信息
        if (productType == EnumProductType.VirtualProduct.ordinal()) {
            addressLayout.setVisibility(View.GONE);
            addressInfoLayout.setVisibility(View.GONE);
            // A zero threshold makes refreshPrice charge no postage for virtual products.
            postageThreshold = BigDecimal.ZERO;
        } else {
            addressLayout.setVisibility(View.VISIBLE);
            addressInfoLayout.setVisibility(View.VISIBLE);

            // A null threshold is treated as 0, so a physical product then ships free as well.
            if (postageThreshold == null) {
                postageThreshold = BigDecimal.ZERO;
            }
        }

        priceView.setText("￥" + CommonUtils.formatPrice(salesPrice));

        // The hint appears only for a positive threshold, showing that amount.
        if (postageThreshold.compareTo(BigDecimal.ZERO) > 0) {
            postageHint.setText("(满" + postageThreshold + "元包邮)");
        } else {
            postageHint.setText("");
        }

        // Computes and shows the starting totals for quantity 1.
        refreshPrice();

    }

    @Override
    public void initListeners() {
        headerLayout.setOnLeftImageViewClickListener(new BackClickListener(this));
        submitButton.setOnClickListener(this);
        chooseAddressButton.setOnClickListener(this);
        decreaseButton.setOnClickListener(this);
        increaseButton.setOnClickListener(this);

        // From here on, every text change, including setText from the +/- buttons, updates
        // quantity and the totals.
        quantityInput.addTextChangedListener(new AmountTextWatcher(this));
    }

    @Override
    public void initExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            product = (Product) intent.getSerializableExtra("product");

            Logger.logDebugTag(TAG, "product=" + product);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 201: 选择收货地址
        if (requestCode == 201 && resultCode == RESULT_OK) {
            if (Logger.isLogEnabled()) {
                Logger.logDebugTag("TAG", "TAG:" + data.getSerializableExtra("addressBean"));
            }

            // Replaces any earlier address. The same bean is passed to the picker the next time it
            // opens.
            addressBean = (AddressBeanForChoose) data.getSerializableExtra("addressBean");

            chooseAddressButton.setText("已添加地址");
            chooseAddressButton.setTextColor(getResources().getColor(R.color.button_bg_color));
            addressChosen = true;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_bottom_option:
                // Only a valid order opens the dialog; the keyboard is then hidden so it does not
                // cover the dialog.
                if (validateOrder()) {
                    showConfirmDialog();
                    KeyboardUtil.hideKeyboard(this);
                }

                break;

            case R.id.tv_submit_order_address:
                // 201 is the request code that onActivityResult checks. The current addressBean,
                // possibly null, is passed along.
                Navigator.openChooseAddress(this, addressBean, 201);
                break;
            case R.id.ibtn_order_decrease:
                if (quantity > 1) {
                    // The buttons change quantity and the field only. setText fires
                    // AmountTextWatcher, which re-parses the field and calls refreshPrice, so the
                    // totals are not updated here directly. Decrease stops at 1.
                    quantity--;
                    quantityInput.setText(quantity + "");
                }
                break;
            case R.id.ibtn_order_accumulation:
                quantity++;
                quantityInput.setText(quantity + "");
                break;
        }
    }
}
