/*
 * Button handler for the list's cancel confirmation dialog. Confirming dismisses the dialog and
 * then asks the adapter to cancel the stored order id. Declining only dismisses it.
 */
package com.teldeza.app.module.mine;

import com.teldeza.base.widget.dialog.AlertDialog2;
import com.teldeza.base.widget.dialog.DialogListener;

class CancelConfirmDialogListener implements DialogListener {
    private final OrderListAdapter adapter;
    private final String orderId;
    private final AlertDialog2 dialog;

    CancelConfirmDialogListener(OrderListAdapter adapter, String orderId, AlertDialog2 dialog) {
        this.adapter = adapter;
        this.orderId = orderId;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        dialog.dismiss();
        adapter.cancelOrder(orderId);
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
    }
}
