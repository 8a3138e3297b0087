/*
 * Handles the cancel button of the order confirmation dialog. It only dismisses the dialog, so
 * nothing is sent and the form stays as it was.
 */
package com.teldeza.app.module.product;

import android.app.Dialog;
import android.view.View;

class CancelDialogClickListener implements View.OnClickListener {
    final ProductSubmitOrderActivity activity;
    final Dialog dialog;

    CancelDialogClickListener(ProductSubmitOrderActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
