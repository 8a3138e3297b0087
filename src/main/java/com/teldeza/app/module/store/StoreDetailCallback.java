/*
 * Handles the store detail response for StoreDetailActivity. On success it replaces the activity's
 * store and rebinds every view. Otherwise it shows the server message or a network error, and
 * always stops the spinner.
 */
package com.teldeza.app.module.store;

import cz.msebera.android.httpclient.Header;

import com.teldeza.app.api.ResultHandler;
import com.teldeza.app.model.store.BizResultStore;
import com.teldeza.app.util.CommonUtils;

/**
 * 店铺详情Http回调
 */
class StoreDetailCallback extends ResultHandler<BizResultStore> {
    final StoreDetailActivity activity;

    StoreDetailCallback(StoreDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * API结果处理
     *
     * @param code
     * @param result
     */
    @Override
    public void onResult(int code, BizResultStore result) {
        // Stopped first, so a null result or an error code also ends the refresh.
        activity.refreshLayout.setRefreshing(false);

        if (result != null) {
            if (result.getCode() == 1000 && result.getReturnObject() != null) {
                // Replaced before bindStore, which reads only the activity's store field.
                activity.store = result.getReturnObject();

                activity.bindStore();
            } else {
                CommonUtils.showToast(activity, result.getMessage());
            }
        }
    }

    /**
     * HTTP错误处理
     *
     * @param code
     * @param headers
     * @param bytes
     * @param error
     */
    @Override
    public void onFailure(int code, Header[] headers, byte[] bytes, Throwable error) {
        super.onFailure(code, headers, bytes, error);
        CommonUtils.showToast(activity, "网络错误");

        activity.refreshLayout.setRefreshing(false);
    }
}
