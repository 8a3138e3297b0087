/*
 * Renders product orders as list rows and drives the cancel and confirm-receipt actions started
 * from them. getView fills a cached OrderItemHolder for each row and attaches new click listeners
 * bound to that row's order. A cancel tap goes through CancelOrderClickListener to confirmCancel,
 * whose dialog listener calls cancelOrder. A primary tap goes through OrderActionListener either
 * to payment or to confirmReceive and then receiveOrder. On success the request callbacks post an
 * OrderChangedEvent and leave this list untouched.
 */
package com.teldeza.app.module.mine;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldeza.app.R;
import com.teldeza.app.api.BizApi;
import com.teldeza.app.model.order.OrderDetail;
import com.teldeza.app.model.order.ProductOrder;
import com.teldeza.app.util.CommonUtils;
import com.teldeza.app.util.DateUtil;
import com.teldeza.app.util.DialogUtils;
import com.teldeza.base.adapter.BaseListAdapter;
import com.teldeza.base.widget.dialog.AlertDialog2;
import com.teldeza.base.widget.dialog.AlertDialogBuilder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class OrderListAdapter extends BaseListAdapter {

    /**
     * Package-private so the listeners and callbacks in this package can read it for toasts.
     * OrderActionListener also casts it to Activity to open payment.
     */
    Context context;
    /**
     * The same list handed to the base adapter. getCount and getItem read it, and a null list
     * reports 0 rows.
     */
    private List<ProductOrder> orders;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;

    public OrderListAdapter(Context context, List<ProductOrder> orders) {
        super(context, orders);

        this.context = context;
        this.orders = orders;
        inflater = LayoutInflater.from(context);

        imageLoader = ImageLoader.getInstance();
        // These options, built around the default_product drawable, are used for every product
        // image load in getView.
        displayOptions = CommonUtils.getDisplayOptions(
                R.drawable.default_product);
    }

    @Override
    public void setData(List list) {
        super.setData(list);
    }

    @Override
    public int getCount() {
        return (orders == null) ? 0 : orders.size();
    }

    @Override
    public Object getItem(int i) {
        return (orders == null) ? 0 : orders.get(i);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        OrderItemHolder holder;

        // A null view means a new row, so it is inflated, each child is looked up once, and the
        // holder is stored as the view tag. A recycled row reuses that tag.
        if (view == null) {
            holder = new OrderItemHolder();

            view = inflater.inflate(R.layout.list_item_product_order, null);

            holder.statusText = (TextView) view.findViewById(R.id.order_status_text);
            holder.createTime = (TextView) view.findViewById(R.id.order_create_time);
            holder.productImage = (ImageView) view.findViewById(R.id.order_item_product_image);
            holder.productName = (TextView) view.findViewById(R.id.order_item_product_name);
            holder.unitPrice = (TextView) view.findViewById(R.id.order_item_product_unit_price);
            holder.quantity = (TextView) view.findViewById(R.id.order_item_product_quantity);
            holder.payLabel = (TextView) view.findViewById(R.id.order_item_label);
            holder.totalPrice = (TextView) view.findViewById(R.id.order_item_total_price);
            holder.payAmount = (TextView) view.findViewById(R.id.order_item_pay_amount);
            holder.primaryButton =
                    (TextView) view.findViewById(R.id.order_detail_action_button_primary);
            holder.cancelButton =
                    (TextView) view.findViewById(R.id.order_detail_action_button_cancel);

            view.setTag(holder);
        } else {
            holder = (OrderItemHolder) view.getTag();
        }

        // A row whose order is null is returned without binding.
        ProductOrder p = (ProductOrder) getItem(i);
        if (p != null) {
            // Every branch sets the visibility of both buttons, so a recycled row never keeps the
            // buttons of the order it showed before. For example, a row reused from status 0 for
            // status 3 hides both pay and cancel. Colour and background are set only where the
            // primary button stays visible.
            switch (p.getStatus()) {
                // Status 0 is the only state that shows the cancel button, which matches
                // CancelOrderClickListener acting only on status 0.
                case 0:
                    holder.statusText.setText("待付款");
                    holder.payLabel.setText("应付款");

                    holder.primaryButton.setText("立即付款");

                    holder.cancelButton.setVisibility(View.VISIBLE);
                    holder.primaryButton.setVisibility(View.VISIBLE);
                    holder.primaryButton.setTextColor(Color.WHITE);
                    holder.primaryButton.setBackgroundResource(R.drawable.bg_product_order_button);
                    break;
                // Status 1 shows the primary button as theme-coloured text on a transparent
                // background. OrderActionListener has no case for 1, so tapping it does nothing.
                case 1:
                    holder.statusText.setText("待收货");
                    holder.payLabel.setText("实际支付");

                    holder.primaryButton.setText("待发货");

                    holder.cancelButton.setVisibility(View.GONE);
                    holder.primaryButton.setVisibility(View.VISIBLE);
                    holder.primaryButton.setTextColor(context.getResources().getColor(R.color.theme_color));
                    holder.primaryButton.setBackgroundColor(Color.TRANSPARENT);
                    break;
                case 2:
                    holder.statusText.setText("待收货");
                    holder.payLabel.setText("实际支付");

                    holder.primaryButton.setText("确认收货");

                    holder.cancelButton.setVisibility(View.GONE);
                    holder.primaryButton.setVisibility(View.VISIBLE);
                    holder.primaryButton.setTextColor(Color.WHITE);
                    holder.primaryButton.setBackgroundResource(R.drawable.bg_product_confirm_receive_button);
                    break;
                case 3:
                case 4:
                    holder.statusText.setText("交易成功");
                    holder.payLabel.setText("实际支付");

                    holder.cancelButton.setVisibility(View.GONE);
                    holder.primaryButton.setVisibility(View.GONE);
                    break;
                case -1:
                    holder.statusText.setText("已取消");
                    holder.payLabel.setText("支付");

                    holder.primaryButton.setVisibility(View.GONE);
                    holder.cancelButton.setVisibility(View.GONE);
                    break;
                // Any status not listed above shows an unknown label and no buttons.
                default:
                    holder.statusText.setText("未知");
                    holder.payLabel.setText("支付");

                    holder.cancelButton.setVisibility(View.GONE);
                    holder.primaryButton.setVisibility(View.GONE);
                    break;
            }

            // Only the first order detail is shown in the row; later items in the collection are
            // not rendered.
            List<OrderDetail> orderDetails = p.getOrderDetailCollection();
            if (CommonUtils.isNotEmpty(orderDetails)) {
                OrderDetail firstOrderDetail = orderDetails.get(0);
                if (firstOrderDetail != null) {
                    imageLoader.displayImage(firstOrderDetail.getProductImage(), holder.productImage, displayOptions);
                    holder.productName.setText(firstOrderDetail.getProductName());
                    holder.unitPrice.setText("￥" + CommonUtils.formatPrice(firstOrderDetail.getUnitPrice()));
                    holder.quantity.setText("x" + firstOrderDetail.getQuantity());
                }
            }

            holder.createTime.setText(DateUtil.formatDateTime(p.getCreateDate()));
            // The total, then the amount paid after any discount.
            holder.totalPrice.setText("￥" + CommonUtils.formatPrice(p.getTotalAmount()));
            holder.payAmount.setText("￥" + CommonUtils.formatPrice(p.getPayAmount()));

            // New listeners are attached on every bind, so a recycled row's buttons act on the
            // order now shown and not on the one the row was inflated for.
            holder.primaryButton.setOnClickListener(new OrderActionListener(this, p));

            holder.cancelButton.setOnClickListener(new CancelOrderClickListener(this, p));
        }

        return view;
    }

    /**
     * Runs after the user confirms in the cancel dialog. It shows a loading indicator and then
     * sends the cancel request with CancelOrderCallback, which toasts the outcome and posts
     * OrderChangedEvent on success.
     */
    void cancelOrder(String orderId) {
        DialogUtils.showLoading(context, "操作中");
        BizApi.cancelOrder(orderId, new CancelOrderCallback(this));
    }

    /**
     * Asks for confirmation before cancelling. The dialog's listener calls cancelOrder only when
     * the positive button is pressed.
     */
    void confirmCancel(String orderId) {
        AlertDialogBuilder builder = new AlertDialogBuilder(
                context, "提示", "确定");
        builder.setMessage("您确定要取消订单吗？");
        builder.setNegativeText(R.string.cancel);
        // The dialog is built non-cancelable, so its two buttons, each of which dismisses it
        // through the listener, are the way to close it.
        builder.setCancelable(false);
        builder.setNegativeColor(R.color.text_color_gray);
        builder.setPositiveColor(R.color.theme_color);
        AlertDialog2 dialog = builder.build();

        dialog.setDialogListener(new CancelConfirmDialogListener(this, orderId, dialog));

        dialog.show();
    }

    /**
     * Counterpart of cancelOrder for receipt, reached from ReceiveConfirmDialogListener.
     * ReceiveOrderCallback toasts the result and posts OrderChangedEvent on success.
     */
    final void receiveOrder(String orderId) {
        DialogUtils.showLoading(context, "操作中");
        BizApi.confirmReceive(orderId, new ReceiveOrderCallback(this));
    }

    /**
     * Receipt confirmation reached from the primary button of a status 2 row. It is set up like
     * confirmCancel but wired to ReceiveConfirmDialogListener.
     */
    final void confirmReceive(String orderId) {
        AlertDialogBuilder builder = new AlertDialogBuilder(
                context, "提示", "确定");
        builder.setMessage("您要确定收货吗？");
        builder.setNegativeText(R.string.cancel);
        builder.setCancelable(false);
        builder.setNegativeColor(R.color.text_color_gray);
        builder.setPositiveColor(R.color.theme_color);
        AlertDialog2 dialog = builder.build();

        dialog.setDialogListener(new ReceiveConfirmDialogListener(this, orderId, dialog));

        dialog.show();
    }
}
