/*
 * Handles the reply to a charity sign-up request for CharitySignUpActivity. A reply with code 1000
 * and a true return object shows a success toast and closes the screen. Any other code toasts the
 * server's message, and a network failure toasts an error after the base handling.
 */
package com.teldeza.app.module.charity;

import cz.msebera.android.httpclient.Header;

import com.teldeza.app.api.ResultHandler;
import com.teldeza.app.model.user.BizResultBoolean;
import com.teldeza.app.util.CommonUtils;

class CharitySignUpCallback extends ResultHandler<BizResultBoolean> {
    final CharitySignUpActivity activity;

    CharitySignUpCallback(CharitySignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int statusCode, BizResultBoolean result) {
        if (result != null) {
            if (result.getCode() == 1000) {
                // Code 1000 with a false return object shows nothing and leaves the screen open.
                if (result.getReturnObject()) {
                    CommonUtils.showToast(activity.getApplicationContext(), "报名成功");
                    activity.finish();
                }
            } else {
                CommonUtils.showToast(activity.getApplicationContext(), result.getMessage());
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        super.onFailure(statusCode, headers, responseBody, error);
        CommonUtils.showToast(activity.getApplicationContext(), "网络错误");
    }
}
