/*
 * Button handler for the detail screen's cancel confirmation dialog. Confirming dismisses it and
 * calls the activity's cancelOrder with the stored order id. Declining only dismisses it.
 */
package com.teldeza.app.module.mine;

import com.teldeza.base.widget.dialog.AlertDialog2;
import com.teldeza.base.widget.dialog.DialogListener;

class OrderDetailCancelDialogListener implements DialogListener {
    private final OrderDetailActivity activity;
    private final String orderId;
    private final AlertDialog2 dialog;

    OrderDetailCancelDialogListener(OrderDetailActivity activity, String orderId, AlertDialog2 dialog) {
        this.activity = activity;
        this.orderId = orderId;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        dialog.dismiss();
        activity.cancelOrder(orderId);
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
    }
}
