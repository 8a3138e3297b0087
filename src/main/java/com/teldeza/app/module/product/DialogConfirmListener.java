/*
 * Handles the positive button of the address dialog in ProductChooseAddressActivity. It dismisses
 * the dialog, then saves only when the edited address differs from the original.
 */
package com.teldeza.app.module.product;

import android.content.DialogInterface;

import com.teldeza.app.util.CommonUtils;
import com.teldeza.base.dialog.BaseDialog;

class DialogConfirmListener implements
        DialogInterface.OnClickListener {
    final ProductChooseAddressActivity activity;
    final BaseDialog dialog;

    DialogConfirmListener(ProductChooseAddressActivity activity, BaseDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.dialog.dismiss();
        // Changes are detected by comparing toString output, so the result depends on what both
        // toString methods include. When the strings match, a toast is shown and nothing is saved.
        if(activity.originalAddress.toString().equals(activity.addressBean.toString())){
            CommonUtils.showToast(activity.context,  "配送信息暂无更改");
        }else{
            activity.saveAddress();
        }
    }
}
