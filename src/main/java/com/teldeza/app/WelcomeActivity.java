/*
 * Splash screen: initLayout shows a full-screen layout and posts message 0 to SplashHandler with a
 * 2-second delay, and SplashHandler later picks the next screen. When online, initData sends
 * background requests: the app config, the user profile if logged in, and a token refresh when the
 * stored token is within two days of expiry. Their callbacks update ConfigCache and UserSession
 * apart from navigation, so the ad decision uses whatever hasAd is stored when the message fires.
 * That value may come from an earlier launch if the config has not arrived yet. release removes
 * the pending message.
 */
package com.teldeza.app;

import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import com.teldeza.app.api.BizApi;
import com.teldeza.app.model.user.TokenBean;
import com.teldeza.app.util.DateUtil;
import com.teldeza.app.util.Logger;
import com.teldeza.app.util.NetworkUtil;
import com.teldeza.app.util.UserSession;
import com.teldeza.base.BaseActivity;

public class WelcomeActivity extends BaseActivity {

    /**
     * Package-private so TokenCallback can log under the same tag.
     */
    static final String TAG = WelcomeActivity.class.getSimpleName();

    /**
     * Created with the activity, so the message posted in initLayout has a handler to go to.
     */
    private Handler handler = new SplashHandler(this);

    @Override
    public void initLayout() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_welcome);

        //延迟两秒后跳转
        handler.sendEmptyMessageDelayed(0, 2000);
    }

    @Override
    public void initViews() {

    }
    @Override
    public void initListeners() {
    }
    @Override
    public void initData() {
        // When offline no request is sent. The delayed navigation posted in initLayout still
        // fires.
        if (!NetworkUtil.isNetworkConnected()) {
            return;
        }

        if(UserSession.isLoggedIn(getApplicationContext())) {
            // The profile is fetched only for a logged-in user; the config request below is sent
            // either way.
            BizApi.getUserInfo(UserSession.getUserId(getApplicationContext()), new UserInfoCallback(this));
        }

        BizApi.getAppConfig(new AppConfigCallback(this));
        if (UserSession.isLoggedIn(getApplicationContext())) {
            TokenBean tb = UserSession.getToken();
            if (tb != null) {
                // Both values are compared with System.currentTimeMillis, so they are treated as
                // milliseconds. Example: with expires_in of 7 days (604,800,000 ms), refresh
                // starts once now passes issue_time plus 432,000,000 ms, the start of day 6. The
                // margin 48*60*60*1000 is 172,800,000 and fits in an int.
                long issue_time = tb.getIssue_Time();
                long expires_in = tb.getExpires_In();
                //距离过期不足两天时刷新token
                if (System.currentTimeMillis() > issue_time + expires_in - 48 * 60 * 60 * 1000) {
                    Logger.logDebugTag(TAG, "token过期---token时间=" + DateUtil.reformatDate(issue_time + expires_in, "yyyy-MM-dd HH:mm:ss"));
                    BizApi.refreshToken(tb.getRefresh_Token(), new TokenCallback(this));
                } else {
                    Logger.logDebugTag(TAG, "token有效---token时间=" + DateUtil.reformatDate(issue_time + expires_in, "yyyy-MM-dd HH:mm:ss"));
                }
            }
        }
    }
    @Override
    public void release() {
        // Removing message 0 stops SplashHandler from opening the next screen after this activity
        // is released.
        handler.removeMessages(0);
    }
}
