/*
 * Handles message 0 from the ad screen's timer or skip button by opening the guide on first run,
 * or the main screen otherwise. It then finishes the ad activity so back does not return to it;
 * other message codes are ignored.
 */
package com.teldeza.app;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.teldeza.app.module.guide.AppGuideActivity;
import com.teldeza.app.util.CommonUtils;

class AdvertisementHandler extends Handler {

	final AdvertisementActivity activity;

	AdvertisementHandler(AdvertisementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 0) {
			Intent it;
			//判断是否首次进入应用
			if (CommonUtils.isFirstRun(activity)) {
				it = new Intent(activity, AppGuideActivity.class);
			} else {
				//已经进入过的话
				it = new Intent(activity, MainActivity.class);
			}

			activity.startActivity(it);
			activity.finish();
		}
	}
}
