/*
 * Turns the server's login reply into a saved session and one LoginCallback call. On success it
 * stores the token and then the user through UserSession before onLoginSuccess, so the callback
 * can already read the session. Any other reply, and any network failure, goes to onError instead.
 */
package com.teldeza.app.util;

import android.content.Context;

import com.teldeza.app.api.ResultHandler;
import com.teldeza.app.model.user.BizResultLogin;
import com.teldeza.app.model.user.LoginResult;

import cz.msebera.android.httpclient.Header;

/**
 * Result of UserSession.loginWithCode: saves the session on code 1000 and tells the caller.
 */
class LoginHandler extends ResultHandler<BizResultLogin> {

    final Context context;
    final LoginCallback callback;

    LoginHandler(Context context, LoginCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onResult(int status, BizResultLogin result) {
        if (result == null) {
            // With no body there is no server code to pass on, so the HTTP status is sent with a
            // fixed message.
            callback.onError(status, "登录失败");
            return;
        }
        LoginResult login = result.getReturnObject();
        // Both conditions must hold: code 1000 with a null return object is still an error,
        // reported with the server's code and message.
        if (result.getCode() == 1000 && login != null) {
            UserSession.saveToken(login.getToken());
            UserSession.saveUser(context, login.getUser());
            callback.onLoginSuccess(login.getUser());
        } else {
            callback.onError(result.getCode(), result.getMessage());
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
        // The superclass handling runs first; then the callback gets the HTTP status and a fixed
        // network message.
        super.onFailure(statusCode, headers, errorResponse, e);
        callback.onError(statusCode, "网络连接失败，请稍后重试");
    }
}
