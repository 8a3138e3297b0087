/*
 * Sends the code typed in the coupon dialog to CaptureActivity.verifyCoupon, or shows a toast when
 * the field is empty.
 */
package com.teldeza.app.module.company;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.teldeza.app.util.CommonUtils;

class CouponSubmitClickListener implements View.OnClickListener {
    final CaptureActivity activity;
    final EditText codeEditText;

    CouponSubmitClickListener(CaptureActivity activity, EditText codeEditText) {
        this.activity = activity;
        this.codeEditText = codeEditText;
    }

    @Override
    public void onClick(View v) {
        // Only zero length counts as empty, so a code made of spaces is sent as typed.
        if (!TextUtils.isEmpty(codeEditText.getText())) {
            activity.verifyCoupon(codeEditText.getText().toString());
        } else {
            CommonUtils.showToast(activity, "券号码不能为空");
        }
    }
}
