/*
 * Submits a new store comment when submit is tapped. Empty or whitespace-only text shows a toast.
 * Otherwise a loading dialog appears and BizApi.addComment receives the session user id, the
 * trimmed text, the rating as an int and storeId, with PublishCommentCallback handling the reply.
 */
package com.teldeza.app.module.store;

import android.view.View;

import com.teldeza.app.api.BizApi;
import com.teldeza.app.util.CommonUtils;
import com.teldeza.app.util.DialogUtils;
import com.teldeza.app.util.UserSession;

/**
 * 提交按钮的单击事件
 */
class PublishSubmitListener implements View.OnClickListener {
    final StorePublishCommentActivity activity;

    PublishSubmitListener(StorePublishCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //评论
        if (CommonUtils.isNotEmpty(activity.contentEdit.getText().toString().trim())) { //如果有评论信息
            DialogUtils.showLoading(activity.activity, "提交中");

            // The rating is truncated toward zero, so 4.5 stars is sent as 4.
            BizApi.addComment(UserSession.getUserId(activity.getApplicationContext()), activity.contentEdit.getText().toString().trim(), (int) activity.ratingBar.getRating(), activity.storeId, new PublishCommentCallback(this));
        } else {
            CommonUtils.showToast(activity.activity, "提交信息不能为空");
        }
    }
}
