/*
 * Pairs a TokenBean with a User; each getter returns null when its value is absent.
 */
package com.teldeza.app.model.user;

/**
 * 登录结果：令牌和用户信息
 */
public class LoginResult {

    private TokenBean token;
    private User user;

    public TokenBean getToken() {
        return token;
    }

    public User getUser() {
        return user;
    }
}
