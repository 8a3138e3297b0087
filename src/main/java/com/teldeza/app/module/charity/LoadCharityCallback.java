/*
 * Handles the reply to the detail fetch. A loaded charity is stored on the activity and bound to
 * its views, while a failing code or a network error shows a toast.
 */
package com.teldeza.app.module.charity;

import cz.msebera.android.httpclient.Header;

import com.teldeza.app.model.charity.BizResultCharity;
import com.teldeza.app.model.charity.Charity;
import com.teldeza.app.api.ResultHandler;
import com.teldeza.app.util.CommonUtils;

class LoadCharityCallback extends ResultHandler<BizResultCharity> {

    final CharityDetailActivity activity;

    LoadCharityCallback(CharityDetailActivity charityDetailActivity) {
        activity = charityDetailActivity;
    }

    @Override
    public void onResult(int statusCode, BizResultCharity result) {
        if (result != null) {
            if (result.getCode() == 1000) {
                Charity charity = result.getReturnObject();
                // A null result or a null charity changes nothing, so the views keep whatever
                // bindData set before.
                if (charity != null) {
                    activity.charity = charity;
                    activity.bindData();
                }
            } else {
                CommonUtils.showToast(activity.getApplicationContext(),
                        result.getMessage());
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable throwable) {
        super.onFailure(statusCode, headers, body, throwable);
        // No loading dialog is shown for this fetch, so a toast is all that is needed.
        CommonUtils.showToast(activity.getApplicationContext(), "网络错误");
    }
}
