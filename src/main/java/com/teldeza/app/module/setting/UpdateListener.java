/*
 * Turns the update status Umeng reports after a forced check in SettingsActivity into a toast;
 * only statuses 1, 2 and 3 produce one, and any other value is silently ignored.
 */
package com.teldeza.app.module.setting;

import com.teldeza.app.util.CommonUtils;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class UpdateListener implements UmengUpdateListener {

	final SettingsActivity activity;

	UpdateListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {

		switch (updateStatus) {
		case 1: // has no update

			CommonUtils.showToast(activity, "已是最新版本");

			break;
		case 2: // none wifi
			CommonUtils.showToast(activity, "没有wifi连接， 只在wifi下更新");
			break;
		case 3: // time out
			CommonUtils.showToast(activity, "超时");
			break;
		}
	}
}
