/*
 * Called when the list reaches its end and RefreshLayout allows loading more.
 */
package com.teldeza.base.refreshlayout;

/**
 * 上拉加载更多
 */
public interface LoadListener {
    void onLoadMore();
}
