/*
 * Background job that uploads the cropped avatar file for the fragment's current user and reports
 * the outcome to the fragment's handler as a message code. On server code 1000 it first stores the
 * returned URL in the saved user, then sends 0. Empty or other replies send 2, and any exception
 * sends 1.
 */
package com.teldeza.app.module.home;

import android.text.TextUtils;

import com.teldeza.app.api.BizApi;
import com.teldeza.app.model.user.BizResultString;
import com.teldeza.app.util.Logger;
import com.teldeza.app.util.PhotoUtils;
import com.google.gson.GsonBuilder;

class UploadTask implements Runnable {
	final PersonalFragment fragment;

	UploadTask(PersonalFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		try {
			// Reads fragment.user, which refreshLoginState sets; a null user throws here and ends
			// in code 1.
			String result = BizApi
					.uploadAvatar(fragment.user.getUserId(), "headPic.jpg",
							PhotoUtils.getPhotoUri("picture.jpg")
									.getPath());
			Logger.logDebugTag(PersonalFragment.TAG, "result = "
					+ result);
			if (!TextUtils.isEmpty(result)) {
				BizResultString item = new GsonBuilder().create().fromJson(
						result, BizResultString.class);
				if (item != null && item.getCode() == 1000) {
					fragment.saveHeadPic(item.getReturnObject());
					fragment.uiHandler.sendEmptyMessage(0);
				} else {
					// Code 1002 (login expired) is reported as 3.
					fragment.uiHandler.sendEmptyMessage(item != null && item.getCode() == 1002 ? 3 : 2);
				}
			} else {
				fragment.uiHandler.sendEmptyMessage(2);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.logDebugTag(PersonalFragment.TAG, e.toString());
			fragment.uiHandler.sendEmptyMessage(1);
		}
	}
}
