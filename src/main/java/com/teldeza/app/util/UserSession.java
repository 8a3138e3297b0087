/*
 * Stores the login session as two JSON strings in preferences, one for the token and one for the
 * user. The objects are rebuilt from JSON on every read, not cached. A session counts as logged in
 * only when both an access token and a user id are present. loginWithCode starts the network
 * login, and its handler saves the session when the reply arrives; clearSession writes null under
 * both keys.
 */
package com.teldeza.app.util;

import android.content.Context;
import android.text.TextUtils;

import com.teldeza.app.api.BizApi;
import com.teldeza.app.model.user.TokenBean;
import com.teldeza.app.model.user.User;

/**
 * 登录状态：令牌和用户信息以JSON保存在默认SharedPreferences中
 */
public class UserSession {

    private static final String KEY_TOKEN = "session_token";
    private static final String KEY_USER = "session_user";

    public static boolean isLoggedIn(Context context) {
        // If either part is missing, for example a saved token with no stored user, the result is
        // logged out.
        return !TextUtils.isEmpty(getAccessToken()) && !TextUtils.isEmpty(getUserId(context));
    }

    public static String getUserId(Context context) {
        User user = getUser(context);
        return user == null ? null : user.getUserId();
    }

    public static TokenBean getToken() {
        String json = PreferenceHelper.getString(KEY_TOKEN, null);
        // No stored string gives null without calling the JSON parser.
        return json == null ? null : CommonUtils.<TokenBean>fromJson(json, TokenBean.class);
    }

    public static String getAccessToken() {
        TokenBean token = getToken();
        return token == null ? null : token.getAccess_Token();
    }

    public static void saveToken(TokenBean token) {
        PreferenceHelper.putString(KEY_TOKEN, CommonUtils.toJson(token));
    }

    public static User getUser(Context context) {
        String json = PreferenceHelper.getString(KEY_USER, null);
        return json == null ? null : CommonUtils.<User>fromJson(json, User.class);
    }

    public static void saveUser(Context context, User user) {
        PreferenceHelper.putString(KEY_USER, CommonUtils.toJson(user));
    }

    /** 企业用户（商户）可以验证优惠券 */
    public static boolean isCompanyUser(Context context) {
        User user = getUser(context);
        // No stored user counts as not a merchant.
        return user != null && user.isMerchant();
    }

    /** 退出登录：清除令牌和用户信息 */
    public static void clearSession() {
        PreferenceHelper.putString(KEY_TOKEN, null);
        PreferenceHelper.putString(KEY_USER, null);
    }

    /**
     * Logs in with the SMS code the user typed and the token that came with the SMS. On success the
     * token and user are saved before the callback hears of it.
     */
    public static void loginWithCode(Context context, String phone, String inputCode, String smsToken,
            LoginCallback callback) {
        // The handler gets the context so it can save the user once the reply arrives; nothing is
        // stored before then.
        BizApi.login(phone, inputCode, smsToken, new LoginHandler(context, callback));
    }
}
