/*
 * Handles the HTTP result of publishing a store comment. It ends the loading dialog and reports
 * the outcome in a toast. On success it posts CommentAddedEvent on the shared event bus and closes
 * the activity held by its listener.
 */
package com.teldeza.app.module.store;

import cz.msebera.android.httpclient.Header;

import com.teldeza.app.api.ResultHandler;
import com.teldeza.app.model.user.BizResultBoolean;
import com.teldeza.app.state.EventBusHolder;
import com.teldeza.app.state.CommentAddedEvent;
import com.teldeza.app.util.CommonUtils;
import com.teldeza.app.util.DialogUtils;

/**
 * 发布评论Http回调：成功后通知店铺详情和评论列表刷新
 */
class PublishCommentCallback extends ResultHandler<BizResultBoolean> {
    final PublishSubmitListener listener;

    PublishCommentCallback(PublishSubmitListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(int code, BizResultBoolean result) {
        DialogUtils.dismissLoading();
        // A null result only dismisses the loading dialog, with no toast and no event.
        if (result != null) {
            // Success needs both code 1000 and a true return object; any other answer shows the
            // server's message and leaves the activity open so the user can retry.
            if (result.getCode() == 1000 && result.getReturnObject()) {
                CommonUtils.showToast(listener.activity, "提交成功");
                EventBusHolder.getInstance().post(new CommentAddedEvent());
                listener.activity.finish();
            } else {
                CommonUtils.showToast(listener.activity, result.getMessage());
            }
        }
    }

    @Override
    public void onFailure(int code, Header[] headers, byte[] bytes, Throwable error) {
        // The base class handling runs first, and then the user sees a fixed network-error toast.
        super.onFailure(code, headers, bytes, error);
        CommonUtils.showToast(listener.activity, "网络错误");
        DialogUtils.dismissLoading();
    }
}
