/*
 * Closes the dialog it was built with and then finishes the address page; the which argument is
 * ignored, so every button it is attached to does the same.
 */
package com.teldeza.app.module.product;

import android.content.DialogInterface;

import com.teldeza.base.dialog.BaseDialog;

/**
 * 描  述: 弹出框监听
 */
class DialogFinishListener implements DialogInterface.OnClickListener {

    final ProductChooseAddressActivity activity;

    final BaseDialog dialog;

    DialogFinishListener(ProductChooseAddressActivity activity, BaseDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
