/*
 * Handles the server reply to a praise from the detail screen. It dismisses the loading dialog and
 * shows and publishes the new count, or it toasts the server message or a network error.
 */
package com.teldeza.app.module.charity;

import cz.msebera.android.httpclient.Header;

import com.teldeza.app.api.ResultHandler;
import com.teldeza.app.model.user.BizResultInteger;
import com.teldeza.app.state.EventBusHolder;
import com.teldeza.app.state.PraiseCountEvent;
import com.teldeza.app.util.CommonUtils;
import com.teldeza.app.util.DialogUtils;

class DetailPraiseCallback extends ResultHandler<BizResultInteger> {

    final CharityDetailActivity activity;

    DetailPraiseCallback(CharityDetailActivity charityDetailActivity) {
        activity = charityDetailActivity;
    }

    @Override
    public void onResult(int statusCode, BizResultInteger result) {
        DialogUtils.dismissLoading();
        // A null result only dismisses the dialog; a code other than 1000 shows the server's
        // message and leaves the count as it was.
        if (result != null) {
            if (result.getCode() == 1000) {
                int count = result.getReturnObject();
                // Uses the count the server returns, not a local increment; e.g. a returned 12
                // shows 点赞(12).
                activity.praiseView.setText("点赞(" + count + ")");

                // Publishes the charity id and the new count through
                // EventBusHolder. ListPraiseCallback posts the same shape.
                PraiseCountEvent praiseCountEvent = new PraiseCountEvent();
                praiseCountEvent.setCharityId(activity.charityId);
                praiseCountEvent.setPraiseCount(count);
                EventBusHolder.getInstance().post(praiseCountEvent);
            } else {
                CommonUtils.showToast(activity, result.getMessage());
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] body,
                          Throwable throwable) {
        super.onFailure(statusCode, headers, body, throwable);
        CommonUtils.showToast(activity.getApplicationContext(), "网络错误");
        // Dismissed here as well, so a failed request does not leave the dialog open.
        DialogUtils.dismissLoading();
    }
}
