/*
 * Handles the response to a comment page request for StoreCommentListActivity by writing directly
 * into that activity's package-private state. A successful response updates pageIndex, turns
 * load-more on or off against pageCount, replaces or extends the shared comments list, and
 * refreshes the adapter. Error codes and HTTP failures show a toast. Both paths stop the refresh
 * spinner.
 */
package com.teldeza.app.module.store;

import cz.msebera.android.httpclient.Header;

import com.teldeza.app.api.ResultHandler;
import com.teldeza.app.model.store.BizCommentListPage;
import com.teldeza.app.model.store.BizResultCommentList;
import com.teldeza.app.model.store.StoreComment;
import com.teldeza.app.util.CommonUtils;

import java.util.List;

/**
 * 评论列表Http回调
 */
class CommentListCallback extends ResultHandler<BizResultCommentList> {
    final StoreCommentListActivity activity;

    CommentListCallback(StoreCommentListActivity activity) {
        this.activity = activity;
    }

    /**
     * API结果处理
     *
     * @param code
     * @param result
     */
    @Override
    public void onResult(int code, BizResultCommentList result) {
        // Stops the spinner first, so it stops for a null result and for error codes too.
        activity.refreshLayout.setRefreshing(false);

        if (result != null) {
            // Code 1000 with a page object counts as success. Any other code shows the server's
            // message, and a null result does nothing more.
            if (result.getCode() == 1000 && result.getReturnObject() != null) {
                BizCommentListPage page = result.getReturnObject();
                // Stored so that the next load-more requests pageIndex + 1.
                activity.pageIndex = page.getPageIndex();
                int pageCount = page.getPageCount();
                // Page 2 of 3 keeps load-more enabled. Page 3 of 3 turns it off.
                if (activity.pageIndex < pageCount) {
                    activity.refreshLayout.setAllowLoad(true);
                } else {
                    activity.refreshLayout.setAllowLoad(false);
                }

                //评论
                if (page.getList() != null) {
                    List<StoreComment> comments = page.getList();
                    // Page 1 replaces the list, which covers pull-to-refresh. Later pages append
                    // to it.
                    if (activity.pageIndex == 1 && activity.comments != null) {
                        activity.comments.clear();
                    }
                    if (comments != null) {
                        activity.comments.addAll(comments);
                    }

                    // The adapter reads this same list object, so notifyDataSetChanged is the step
                    // that makes the new rows appear.
                    activity.adapter.setData(activity.comments);
                    activity.adapter.notifyDataSetChanged();
                }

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
        // Shows a network error toast and stops the spinner, leaving the current list untouched.
        super.onFailure(code, headers, bytes, error);
        CommonUtils.showToast(activity, "网络错误");

        activity.refreshLayout.setRefreshing(false);
    }
}
