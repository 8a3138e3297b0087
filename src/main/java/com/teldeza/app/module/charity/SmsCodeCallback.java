/*
 * Handles the SMS code request from the sign-up screen. On success it keeps the returned token for
 * submission and confirms with a toast; otherwise it toasts the server message or a network error.
 */
package com.teldeza.app.module.charity;

import cz.msebera.android.httpclient.Header;

import com.teldeza.app.api.ResultHandler;
import com.teldeza.app.model.user.BizResultSmsCode;
import com.teldeza.app.util.CommonUtils;

class SmsCodeCallback extends ResultHandler<BizResultSmsCode> {

    final CharitySignUpActivity activity;

    SmsCodeCallback(CharitySignUpActivity charitySignUpActivity) {
        activity = charitySignUpActivity;
    }

    @Override
    public void onResult(int statusCode, BizResultSmsCode result) {
        if (result != null) {
            if (result.getCode() == 1000) {
                // This token is what submitSignUp later sends along with the code the user types.
                activity.smsToken = result.getReturnObject();
                CommonUtils.showToast(activity.getApplicationContext(), "短信验证码已经发送！");
            } else {
                CommonUtils.showToast(activity.getApplicationContext(), result.getMessage());
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable throwable) {
        super.onFailure(statusCode, headers, body, throwable);
        CommonUtils.showToast(activity.getApplicationContext(), "网络错误");
    }
}
