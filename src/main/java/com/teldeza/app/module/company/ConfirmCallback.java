/*
 * Handles the coupon-use reply for CouponConfirmActivity. It hides the loading dialog and shows a
 * result dialog that closes after 2000 ms. The result counts as success only when the code is 1000
 * and the return object is true.
 */
package com.teldeza.app.module.company;

import com.teldeza.app.api.ResultHandler;
import com.teldeza.app.model.user.BizResultBoolean;
import com.teldeza.app.util.CommonUtils;
import com.teldeza.app.util.DialogUtils;

import cz.msebera.android.httpclient.Header;

class ConfirmCallback extends ResultHandler<BizResultBoolean> {
    final CouponConfirmActivity activity;

    ConfirmCallback(CouponConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int statusCode, BizResultBoolean result) {
        DialogUtils.dismissLoading();
        // A null result only hides the loading dialog; no result dialog appears.
        if (result != null) {
            if (result.getCode() == 1000 && result.getReturnObject()) {
                activity.showResultDialog(true, 2000);
            } else {
                // A failure also toasts the server's message.
                activity.showResultDialog(false, 2000);
                CommonUtils.showToast(activity, result.getMessage());
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable e) {
        super.onFailure(statusCode, headers, responseBody, e);
        CommonUtils.showToast(activity, "网络错误");
        activity.showResultDialog(false, 2000);
        DialogUtils.dismissLoading();
    }
}
