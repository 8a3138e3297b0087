package com.teldeza.app.module.mine;

import com.teldeza.app.api.ResultHandler;
import com.teldeza.app.model.user.BizResultBoolean;
import com.teldeza.app.state.EventBusHolder;
import com.teldeza.app.state.OrderChangedEvent;
import com.teldeza.app.util.CommonUtils;

import cz.msebera.android.httpclient.Header;

/**
 * Handles the cancel reply on the detail screen. Success needs code 1000 and a true return object;
 * it toasts, posts an OrderChangedEvent on EventBusHolder, then finishes the activity. Otherwise the server
 * message is toasted.
 */
class OrderDetailCancelCallback extends ResultHandler<BizResultBoolean> {
    private final OrderDetailActivity activity;

    OrderDetailCancelCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int status, BizResultBoolean result) {
        if (result != null) {
            if (result.getCode() == 1000 && result.getReturnObject()) {
                CommonUtils.showToast(activity.context, "取消订单成功");

                EventBusHolder.getInstance().post(new OrderChangedEvent());

                activity.finish();
            } else {
                CommonUtils.showToast(activity.context, result.getMessage());
            }
        }
    }

    /**
     * Failure handling is left entirely to ResultHandler.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
        super.onFailure(statusCode, headers, bytes, throwable);
    }
}
