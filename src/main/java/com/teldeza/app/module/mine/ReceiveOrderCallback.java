package com.teldeza.app.module.mine;

import com.teldeza.app.api.ResultHandler;
import com.teldeza.app.model.user.BizResultBoolean;
import com.teldeza.app.state.EventBusHolder;
import com.teldeza.app.state.OrderChangedEvent;
import com.teldeza.app.util.CommonUtils;

import cz.msebera.android.httpclient.Header;

/**
 * Handles the receipt reply from the list. Success needs code 1000 and a true return object, and
 * then an OrderChangedEvent is posted on EventBusHolder. Otherwise the server message is toasted. A null
 * result does nothing.
 */
class ReceiveOrderCallback extends ResultHandler<BizResultBoolean> {
    private final OrderListAdapter adapter;

    ReceiveOrderCallback(OrderListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResult(int status, BizResultBoolean result) {
        if (result != null) {
            if (result.getCode() == 1000 && result.getReturnObject()) {
                CommonUtils.showToast(adapter.context, "操作成功");
                EventBusHolder.getInstance().post(new OrderChangedEvent());
            } else {
                CommonUtils.showToast(adapter.context, result.getMessage());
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
