/*
 * Handles the buy button of the dialog built in showConfirmDialog. It sends the order through
 * submitOrder first, then dismisses the dialog.
 */
package com.teldeza.app.module.product;

import android.app.Dialog;
import android.view.View;

class ConfirmDialogClickListener implements View.OnClickListener {
    final ProductSubmitOrderActivity activity;
    final Dialog dialog;

    ConfirmDialogClickListener(ProductSubmitOrderActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.submitOrder();
        dialog.dismiss();
    }
}
