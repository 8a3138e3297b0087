/*
 * Shows one product order and lets the user pay for it, confirm receipt or cancel it. initExtras
 * takes the ProductOrder passed in the intent, along with its id. initData draws that order at
 * once with bindOrder and then starts an auto refresh on the pull-to-refresh layout, whose
 * listener is an OrderDetailRefreshListener. loadOrder asks the server for the same order id.
 * bindOrder maps the order's numeric status to the status text, the pay label and which buttons
 * show; the primary button's action also depends on the status, while the secondary button opens
 * the cancel dialog.
 */
package com.teldeza.app.module.mine;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.teldeza.app.R;
import com.teldeza.app.api.BizApi;
import com.teldeza.app.model.order.DeliverAddress;
import com.teldeza.app.model.order.DeliverOrder;
import com.teldeza.app.model.order.OrderDetail;
import com.teldeza.app.model.order.ProductOrder;
import com.teldeza.app.model.product.EnumProductType;
import com.teldeza.app.util.CommonUtils;
import com.teldeza.app.util.DateUtil;
import com.teldeza.app.util.DialogUtils;
import com.teldeza.app.util.Logger;
import com.teldeza.app.util.Navigator;
import com.teldeza.app.util.NetworkUtil;
import com.teldeza.base.BaseActivity;
import com.teldeza.base.HeaderLayout;
import com.teldeza.base.widget.dialog.AlertDialog2;
import com.teldeza.base.widget.dialog.AlertDialogBuilder;
import com.teldeza.base.refreshlayout.RefreshLayout;

import java.util.List;

public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {

	static final String TAG = OrderDetailActivity.class.getSimpleName();

	/**
	 * The order being shown: set from the intent extra and read by bindOrder and the button
	 * handlers. bindOrder draws nothing while it is null.
	 */
	ProductOrder productOrder;
	/**
	 * Id of the order passed in the intent, used for reloading and for the cancel dialog; it stays
	 * null when the extra held no order.
	 */
	private String orderId;

	RefreshLayout refreshLayout;
	private HeaderLayout headerLayout = null;
	private ImageView productImage = null;
	private TextView productNameText = null;
	private TextView productPriceText = null;
	private TextView productQuantityText = null;
	private TextView courierChargeText = null;
	private TextView totalAmountText;
	private TextView payAmountText;
	private TextView statusText = null;
	private TextView createDateText;
	private TextView orderNumberText = null;

	private LinearLayout deliverLayout;
	private TextView expressCompanyText;
	private TextView deliverNumberText;

	private LinearLayout addressLayout;
	private TextView contactText;
	private TextView addressText;
	private TextView cellPhoneText;

	private TextView secondaryButton;
	private TextView primaryButton;
	private TextView payLabel;

	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;

	/**
	 * Shows a loading indicator and then sends the cancel request; OrderDetailCancelCallback is
	 * given this activity so it can act on the reply.
	 */
	final void cancelOrder(String orderId) {
		DialogUtils.showLoading(context, "操作中");
		BizApi.cancelOrder(orderId, new OrderDetailCancelCallback(this));
	}

	/**
	 * Builds a confirmation dialog marked not cancelable; its OrderDetailCancelDialogListener
	 * holds the order id and the dialog it belongs to.
	 */
	private void showCancelDialog(String orderId) {
		AlertDialogBuilder alertBuilder = new AlertDialogBuilder(context, "提示", "确定");
        alertBuilder.setMessage("您确定要取消订单吗？");
        alertBuilder.setNegativeText(R.string.cancel);
        alertBuilder.setCancelable(false);
        alertBuilder.setPositiveColor(R.color.text_color_orange);
        alertBuilder.setNegativeColor(R.color.text_color_gray_1);        	        
        AlertDialog2 alert = alertBuilder.build();
        alert.setDialogListener(new OrderDetailCancelDialogListener(this, orderId, alert));
        alert.show();
	}

	/**
	 * Same pattern as cancelOrder, but sends the confirm-receive request, whose reply goes to
	 * OrderDetailReceiveCallback.
	 */
	final void confirmReceipt(String orderId) {
		DialogUtils.showLoading(context, "操作中");
		BizApi.confirmReceive(orderId, new OrderDetailReceiveCallback(this));
	}

	/**
	 * Mirrors showCancelDialog, with a receipt question and the receive dialog listener.
	 */
	private void showConfirmReceiptDialog(final String orderId) {
		AlertDialogBuilder alertBuilder = new AlertDialogBuilder(context, "提示", "确定");
        alertBuilder.setMessage("您要确定收货吗？");
        alertBuilder.setNegativeText(R.string.cancel);
        alertBuilder.setCancelable(false);
        alertBuilder.setPositiveColor(R.color.text_color_orange);
        alertBuilder.setNegativeColor(R.color.text_color_gray_1);        	        
        AlertDialog2 alert = alertBuilder.build();
        alert.setDialogListener(new OrderDetailReceiveDialogListener(this, orderId, alert));
        alert.show();
	}

	/**
	 * Status 2 asks the user to confirm receipt and status 0 opens the payment screen for this
	 * order; any other status does nothing, and bindOrder hides this button for statuses 1, 3, 4
	 * and -1.
	 */
	private void onPrimaryButtonClick() {
		int status = productOrder.getStatus();
		switch (status) {
		case 2:// 待收货
			showConfirmReceiptDialog(productOrder.getId());

			break;
		case 0:// 待支付
			Navigator.openProductPayment(this, productOrder);
			break;
		default:
			break;
		}
	}

	/**
	 * When offline it shows a toast and stops the refresh spinner right away, since no request is
	 * sent and so no reply will end it; otherwise OrderDetailLoadCallback handles the reply.
	 */
	final void loadOrder() {
		if (NetworkUtil.isNetworkConnected()) {
			BizApi.getOrderById(orderId, new OrderDetailLoadCallback(this));
		} else {
			CommonUtils.showToast(this, "当前网络已断开连接");
			refreshLayout.setRefreshing(false);
		}
	}

	/**
	 * Returns without change while productOrder is null. It dereferences the view fields from
	 * initViews and the image loader from initLayout, so those must have run first.
	 */
	final void bindOrder() {
		if (productOrder == null) {
			return;
		}

		// Only the first order line is shown: an order with three products shows just the first
		// one's image, name, price and quantity. An empty or null list leaves those views as they
		// were.
		List<OrderDetail> details = productOrder.getOrderDetailCollection();
		if (CommonUtils.isNotEmpty(details)) {			
			OrderDetail orderDetail = details.get(0);
			if (orderDetail != null) {
				imageLoader.displayImage(orderDetail.getProductImage(), productImage, displayOptions);
				productNameText.setText(orderDetail.getProductName());
				productPriceText.setText("￥" + CommonUtils.formatPrice(orderDetail.getUnitPrice()));
				productQuantityText.setText("x" + orderDetail.getQuantity());
			}
		}
		
		courierChargeText.setText("￥" + CommonUtils.formatPrice(productOrder.getCourierCharge())); //运费
		totalAmountText.setText("￥" + CommonUtils.formatPrice(productOrder.getTotalAmount())); //总金额
		payAmountText.setText("￥" + CommonUtils.formatPrice(productOrder.getPayAmount())); //支付金额
		
		createDateText.setText(DateUtil.formatDateTime(productOrder.getCreateDate())); //下单时间
		orderNumberText.setText(productOrder.getId()); //订单号
		
		// Delivery and address texts are overwritten only when present, so a reload that brings no
		// deliver order keeps the earlier text.
		DeliverOrder deliverOrder = productOrder.getDeliverOrder();
		if(deliverOrder != null){
			expressCompanyText.setText(deliverOrder.getExpressCompany());
			deliverNumberText.setText(deliverOrder.getDeliverNumber());
		}
		
		DeliverAddress deliverAddress = productOrder.getDeliverAddress();
		if(deliverAddress != null){
			contactText.setText(deliverAddress.getContact());
			addressText.setText(deliverAddress.getAddress());
			cellPhoneText.setText(deliverAddress.getCellPhone());
		}
		
		// 虚拟商品
		if (productOrder.getProductType() == EnumProductType.VirtualProduct.ordinal()) {
			// Reached when the numeric product type equals the VirtualProduct ordinal, so the
			// server's numbering must match EnumProductType's declaration order; neither address
			// nor delivery is shown.
			addressLayout.setVisibility(View.GONE);
			deliverLayout.setVisibility(View.GONE);
		} // 实物
		else {
			// Physical goods always show the address, while the delivery block shows only for
			// statuses 2, 3 and 4; for example, status 1 hides it.
			addressLayout.setVisibility(View.VISIBLE);
			
			if( productOrder.getStatus() == 2
					|| productOrder.getStatus() == 3
					|| productOrder.getStatus() == 4){
				deliverLayout.setVisibility(View.VISIBLE);
			}else{
				deliverLayout.setVisibility(View.GONE);
			}			
		}

		// 按订单状态显示内容
		switch (productOrder.getStatus()) {
		// Status 0 is the only state that shows both buttons: pay through the primary one and
		// cancel through the secondary one.
		case 0:// 待付款
			statusText.setText("待付款");
			primaryButton.setText("立即付款");
			payLabel.setText("应付款");

			primaryButton.setVisibility(View.VISIBLE);
			primaryButton.setBackgroundResource(R.drawable.corner_button_theme);
			secondaryButton.setVisibility(View.VISIBLE);
			break;
		case 1:// 已付款
			statusText.setText("待发货");
			payLabel.setText("实际支付");
			primaryButton.setVisibility(View.GONE);
			secondaryButton.setVisibility(View.GONE);
			break;
		case 2:// 待收货
			statusText.setText("待收货");
			primaryButton.setText("确认收货");
			payLabel.setText("实际支付");
			primaryButton.setVisibility(View.VISIBLE);
			primaryButton.setBackgroundResource(R.drawable.corner_button_orange);
			secondaryButton.setVisibility(View.GONE);
			break;
		case 3:
		case 4:// 交易成功
			statusText.setText("交易成功");
			payLabel.setText("实际支付");
			primaryButton.setVisibility(View.GONE);
			secondaryButton.setVisibility(View.GONE);
			break;
		// A cancelled order leaves payLabel untouched, and a status not listed here leaves the
		// status text and both buttons as they were.
		case -1:// 取消
			statusText.setText("已取消");
			primaryButton.setVisibility(View.GONE);
			secondaryButton.setVisibility(View.GONE);
			break;
		}
	}

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_order_detail);

		// The image loader and placeholder options are prepared here because bindOrder uses them.
		imageLoader = ImageLoader.getInstance();
		displayOptions = CommonUtils.getDisplayOptions(R.drawable.bg_subway_placeholder);
	}

	@Override
	public void initViews() {
		headerLayout = (HeaderLayout) findViewById(R.id.detail_header_layout);

		refreshLayout = (RefreshLayout) findViewById(R.id.refresh_layout);
		refreshLayout.setColorSchemeResources(R.color.red);

		productImage = (ImageView) findViewById(R.id.product_imageview);
		productNameText = (TextView) findViewById(R.id.product_nametextview);
		productPriceText = (TextView) findViewById(R.id.product_pricetextview);
		productQuantityText = (TextView) findViewById(R.id.product_quantitytextview);
		courierChargeText = (TextView) findViewById(R.id.order_courierchargetextview);
		totalAmountText = (TextView) findViewById(R.id.order_totalamounttextview);
		payLabel = (TextView) findViewById(R.id.pay_amount_label);
		payAmountText = (TextView) findViewById(R.id.order_payamounttextview);
		statusText = (TextView) findViewById(R.id.order_statustextview);
		createDateText = (TextView) findViewById(R.id.order_createdatetextview);
		orderNumberText = (TextView) findViewById(R.id.order_ordernumbertextview);
		
		deliverLayout = (LinearLayout) findViewById(R.id.order_deliver_layout);
		expressCompanyText = (TextView) findViewById(R.id.order_expresscompanytextview);
		deliverNumberText = (TextView) findViewById(R.id.order_delivernumbertextview);
		
		addressLayout = (LinearLayout) findViewById(R.id.address_layout);
		contactText = (TextView) findViewById(R.id.order_contacttextview);
		addressText = (TextView) findViewById(R.id.order_addresstextview);
		cellPhoneText = (TextView) findViewById(R.id.order_cellphonetextview);

		primaryButton = (TextView) findViewById(R.id.primary_button);
		secondaryButton = (TextView) findViewById(R.id.secondary_button);

	}

	@Override
	public void initData() {            
		// Draws the order passed in the intent right away, so the screen has content while the
		// refresh runs.
		bindOrder();
		refreshLayout.autoRefresh();
	}

	@Override
	public void initListeners() {		
		headerLayout.setOnLeftImageViewClickListener(new OrderDetailFinishListener(this));
		refreshLayout.setOnRefreshListener(new OrderDetailRefreshListener(this));
		// Both buttons go through onClick, which dispatches on the view id.
		primaryButton.setOnClickListener(this);
		secondaryButton.setOnClickListener(this);
	}

	@Override
	public void initExtras() {

		// The extra is cast to ProductOrder; a different serializable type under the same key
		// would throw ClassCastException.
		Intent intent = getIntent();
		if (intent != null) {
			productOrder = (ProductOrder) intent.getSerializableExtra("productOrder");
			Logger.logDebugTag(TAG, "productOrder=" + productOrder);
			if (productOrder != null) {
				orderId = productOrder.getId();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.primary_button:
			onPrimaryButtonClick();
			break;
		case R.id.secondary_button:
			showCancelDialog(orderId);

			break;
		default:
			break;
		}

	}

}
