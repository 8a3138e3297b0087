/*
 * Handles the token-refresh response requested by WelcomeActivity. A result with code 1000 stores
 * the returned token. Any other code, or an HTTP failure with a nonzero status, clears the session
 * and shows a login-expired toast. A null result and a status-0 failure leave the session as it
 * is.
 */
package com.teldeza.app;

import cz.msebera.android.httpclient.Header;

import com.teldeza.app.api.ResultHandler;
import com.teldeza.app.model.user.BizResultToken;
import com.teldeza.app.model.user.TokenBean;
import com.teldeza.app.util.CommonUtils;
import com.teldeza.app.util.Logger;
import com.teldeza.app.util.UserSession;

class TokenCallback extends ResultHandler<BizResultToken> {

    final WelcomeActivity activity;

    TokenCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int status, BizResultToken bizResultToken) {

        // Uses WelcomeActivity's package-private TAG.
        Logger.logDebugTag(WelcomeActivity.TAG, "body= " + bizResultToken);

        if (bizResultToken != null) {
            if (bizResultToken.getCode() == 1000) {
                TokenBean token = bizResultToken.getReturnObject();
                // A code-1000 result without a token keeps the previously saved token.
                if (token != null) {
                    UserSession.saveToken(token);
                }
            } else {
                UserSession.clearSession();
                // The application context is used because the welcome activity may already have
                // finished, 2 seconds after it started, when this arrives.
                CommonUtils.showToast(activity.getApplicationContext(), "登录信息已过期，请重新登录！");
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
        super.onFailure(statusCode, headers, errorResponse, e);
        // Status 0: no answer came (a time-out or no network), so the token may still be valid.
        if (statusCode == 0) {
            return;
        }

        // Any answered failure, for example status 401 or 500, is treated as an expired login.
        CommonUtils.showToast(activity.getApplicationContext(), "登录信息已过期，请重新登录！");
        UserSession.clearSession();
    }
}
