/*
 * Picks where the welcome screen goes when its delayed message 0 arrives: the ad screen if "hasAd"
 * is set, otherwise the guide on first run or the main screen. It then finishes the welcome
 * activity. Because hasAd is checked first, the ad screen appears even on first run, and
 * AdvertisementHandler then makes the guide-or-main choice.
 */
package com.teldeza.app;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.teldeza.app.module.guide.AppGuideActivity;
import com.teldeza.app.util.CommonUtils;
import com.teldeza.app.util.PreferenceHelper;

/**
 * 延迟启动
 * */
class SplashHandler extends Handler {

	final WelcomeActivity activity;

	SplashHandler(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 0) {
			Intent it;

            // Written by ConfigCache.cacheAppConfig; defaults to false when never stored.
            boolean hasAd = PreferenceHelper.getBoolean("hasAd",false);
            if(hasAd) {
                it = new Intent(activity, AdvertisementActivity.class);
            }else if (CommonUtils.isFirstRun(activity)) {
				it = new Intent(activity, AppGuideActivity.class);
			} else {
				it = new Intent(activity, MainActivity.class);
			}
			activity.startActivity(it);
			activity.finish();
		}
	}
}
