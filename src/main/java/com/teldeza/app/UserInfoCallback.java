/*
 * Handles the user-info response requested by WelcomeActivity. Only a code-1000 result with a user
 * whose id is non-empty is saved into UserSession; any other result leaves the stored user
 * unchanged.
 */
package com.teldeza.app;

import android.text.TextUtils;

import com.teldeza.app.api.ResultHandler;
import com.teldeza.app.model.user.BizResultUser;
import com.teldeza.app.model.user.User;
import com.teldeza.app.util.UserSession;

class UserInfoCallback extends ResultHandler<BizResultUser> {

    final WelcomeActivity activity;

    UserInfoCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int status, BizResultUser bizResultUser) {
        if (bizResultUser != null && bizResultUser.getCode() == 1000) {
            User user = bizResultUser.getReturnObject();
            // An empty id is rejected, so a blank record never replaces the saved user.
            if (user != null && !TextUtils.isEmpty(user.getUserId())) {
                UserSession.saveUser(activity.getApplicationContext(), user);
            }
        }
    }
}
