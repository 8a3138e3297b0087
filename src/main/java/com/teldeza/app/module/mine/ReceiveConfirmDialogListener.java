/*
 * Button handler for the list's receipt confirmation dialog. Confirming dismisses it and has the
 * adapter send the receipt request for the stored order id. Declining only dismisses it.
 */
package com.teldeza.app.module.mine;

import com.teldeza.base.widget.dialog.AlertDialog2;
import com.teldeza.base.widget.dialog.DialogListener;

class ReceiveConfirmDialogListener implements DialogListener {
    private final OrderListAdapter adapter;
    private final String orderId;
    private final AlertDialog2 dialog;

    ReceiveConfirmDialogListener(OrderListAdapter adapter, String orderId, AlertDialog2 dialog) {
        this.adapter = adapter;
        this.orderId = orderId;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        dialog.dismiss();
        adapter.receiveOrder(orderId);
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
    }
}
