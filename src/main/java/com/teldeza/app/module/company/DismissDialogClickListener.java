/*
 * Closes whichever dialog CaptureActivity.couponDialog holds when clicked; used for the coupon
 * dialog's cancel text.
 */
package com.teldeza.app.module.company;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final CaptureActivity activity;

    DismissDialogClickListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.couponDialog.dismiss();
    }
}
