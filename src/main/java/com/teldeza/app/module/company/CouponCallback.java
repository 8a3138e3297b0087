/*
 * Handles the coupon-validation reply for CaptureActivity and hides the loading dialog in every
 * case. A valid coupon moves the flow on to CouponConfirmActivity. Otherwise the server's message
 * or a network error is toasted.
 */
package com.teldeza.app.module.company;

import com.teldeza.app.api.ResultHandler;
import com.teldeza.app.model.coupon.BizResultCoupon;
import com.teldeza.app.model.coupon.Coupon;
import com.teldeza.app.util.CommonUtils;
import com.teldeza.app.util.DialogUtils;
import com.teldeza.app.util.Navigator;

import cz.msebera.android.httpclient.Header;

class CouponCallback extends ResultHandler<BizResultCoupon> {
    final CaptureActivity activity;

    CouponCallback(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int statusCode, BizResultCoupon result) {
        DialogUtils.dismissLoading();
        // Runs on every reply, so scanning resumes 500 ms later whether or not the coupon was
        // valid.
        activity.restartPreviewDelayed(500);
        if (result != null) {
            // Success needs code 1000 and a non-null coupon. The entry dialog is then closed, the
            // confirm screen opens with that coupon, and this screen finishes.
            if (result.getCode() == 1000 && result.getReturnObject() != null) {
                Coupon validatedCoupon = result.getReturnObject();
                if (activity.couponDialog != null) {
                    activity.couponDialog.dismiss();
                }
                Navigator.openCouponConfirm(activity, validatedCoupon);
                activity.finish();
            } else {
                CommonUtils.showToast(activity, result.getMessage());
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable e) {
        super.onFailure(statusCode, headers, responseBody, e);
        CommonUtils.showToast(activity, "网络错误");
        DialogUtils.dismissLoading();
        activity.restartPreviewDelayed(500);
    }
}
