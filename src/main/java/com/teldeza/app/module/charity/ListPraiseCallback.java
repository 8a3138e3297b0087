/*
 * Completes a praise sent from a list row, as the counterpart of DetailPraiseCallback for the
 * adapter.
 */
package com.teldeza.app.module.charity;

import cz.msebera.android.httpclient.Header;

import com.teldeza.app.api.ResultHandler;
import com.teldeza.app.model.user.BizResultInteger;
import com.teldeza.app.state.EventBusHolder;
import com.teldeza.app.state.PraiseCountEvent;
import com.teldeza.app.util.CommonUtils;
import com.teldeza.app.util.DialogUtils;

/**
 * Handles a praise response from the list. It publishes the new count through EventBusHolder, with
 * the charity id as the detail screen does, and leaves the row text unchanged.
 */
class ListPraiseCallback extends ResultHandler<BizResultInteger> {

    final CharityListAdapter adapter;
    /**
     * Kept from the request because the reply carries only the count, not the charity it belongs
     * to.
     */
    final String charityId;

    ListPraiseCallback(CharityListAdapter charityListAdapter, String charityId) {
        adapter = charityListAdapter;
        this.charityId = charityId;
    }

    @Override
    public void onResult(int statusCode, BizResultInteger result) {
        // Dismissed first, for any reply, so the dialog that PraiseClickListener opened closes
        // even when the result is null.
        DialogUtils.dismissLoading();
        if (result != null) {
            if (result.getCode() == 1000) {
                // The count comes from the server; e.g. a returned 7 is posted as the charity's
                // new praise count.
                int count = result.getReturnObject();

                PraiseCountEvent praiseCountEvent = new PraiseCountEvent();
                praiseCountEvent.setCharityId(charityId);
                praiseCountEvent.setPraiseCount(count);
                EventBusHolder.getInstance().post(praiseCountEvent);
            } else {
                // A code other than 1000 shows the server's message and posts nothing.
                CommonUtils.showToast(adapter.context, result.getMessage());
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable throwable) {
        super.onFailure(statusCode, headers, body, throwable);
        // On network failure it toasts through the adapter's context and closes the dialog.
        CommonUtils.showToast(adapter.context, "网络错误");
        DialogUtils.dismissLoading();
    }
}
