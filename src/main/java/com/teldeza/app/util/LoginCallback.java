/*
 * Receives a login outcome: either the signed-in user, or an error code with a message.
 */
package com.teldeza.app.util;

import com.teldeza.app.model.user.User;

/**
 * 登录结果回调
 */
public interface LoginCallback {

    void onError(int statusCode, String message);

    void onLoginSuccess(User user);
}
