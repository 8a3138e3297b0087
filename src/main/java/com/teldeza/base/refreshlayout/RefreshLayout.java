/*
 * A SwipeRefreshLayout that, on its first layout, finds the first AbsListView nested inside it and
 * takes over that list's scroll listener. Scroll events are passed on to any listener set through
 * setOnScrollListener. Reaching the end calls LoadListener once and sets loading. The caller must
 * call setLoading(false) when the page arrives, and setAllowLoad(false) once there are no more
 * pages.
 */
package com.teldeza.base.refreshlayout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

/**
 * 下拉刷新 + 上拉加载更多。监听其中的 AbsListView（ListView/GridView）滚动，滚到底部且允许加载时回调 LoadListener。
 */
public class RefreshLayout extends SwipeRefreshLayout implements AbsListView.OnScrollListener {

    /**
     * Found in onLayout; null until the first layout, or when there is no list inside.
     */
    private AbsListView listView;
    private OnRefreshListener refreshListener;
    private LoadListener loadListener;
    private AbsListView.OnScrollListener scrollListener;
    private boolean allowLoad = true;
    private boolean loading;

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The search runs only while this is null, so a list added or replaced later is never
        // picked up.
        if (listView == null) {
            listView = findListView(this);
            if (listView != null) {
                // This replaces any scroll listener set directly on the list; set one through this
                // layout's setOnScrollListener to keep receiving events.
                listView.setOnScrollListener(this);
            }
        }
    }

    /**
     * Searches depth-first in child order and returns the first match, even one nested several
     * groups deep.
     */
    private static AbsListView findListView(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof AbsListView) {
                return (AbsListView) child;
            }
            if (child instanceof ViewGroup) {
                AbsListView found = findListView((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public boolean canChildScrollUp() {
        // 列表在其他布局里面时，按列表判断能否继续向上滚动
        return super.canChildScrollUp() || (listView != null && listView.canScrollVertically(-1));
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        super.setOnRefreshListener(listener);
        // Kept so that autoRefresh can call the listener itself, because setRefreshing(true) alone
        // does not call onRefresh.
        this.refreshListener = listener;
    }

    public void setOnLoadListener(LoadListener listener) {
        this.loadListener = listener;
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        this.scrollListener = listener;
    }

    public void setAllowLoad(boolean allowLoad) {
        this.allowLoad = allowLoad;
    }

    /**
     * Must be set back to false after each load finishes; while it is true, onScroll never calls
     * onLoadMore.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * 显示刷新并回调 onRefresh。在 initData 中（监听器绑定之前）调用，所以放到下一轮消息执行。
     */
    public void autoRefresh() {
        post(new Runnable() {
            @Override
            public void run() {
                setRefreshing(true);
                if (refreshListener != null) {
                    refreshListener.onRefresh();
                }
            }
        });
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Scroll state changes are only passed on; they never start a load.
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        // Every condition must hold. For example, with 20 items and rows 15 to 19 visible, 15 + 5
        // >= 20, and the list must also be unable to scroll further down. A refresh in progress
        // blocks loading, so the two never start together.
        if (allowLoad && !loading && !isRefreshing() && loadListener != null && totalItemCount > 0
                && firstVisibleItem + visibleItemCount >= totalItemCount && !view.canScrollVertically(1)) {
            // Set before the callback, so a scroll event during onLoadMore cannot start a second
            // load.
            loading = true;
            loadListener.onLoadMore();
        }
    }
}
