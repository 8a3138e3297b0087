/*
 * Stops vertical pull-to-refresh from fighting the focus image pager. The refresh layout is
 * disabled as soon as a move event reaches the pager, and enabled again when the finger lifts or
 * the gesture is cancelled.
 */
package com.teldeza.app.module.store;

import android.view.MotionEvent;
import android.view.View;

/**
 * 焦点图ViewPager的onTouch处理
 * 解决ViewPager和SwipeRefreshLayout的冲突
 */
class StoreDetailTouchListener implements View.OnTouchListener{
    final StoreDetailActivity activity;

    StoreDetailTouchListener(StoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                //触发事件的时候禁用下拉刷新
                activity.refreshLayout.setEnabled(false);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                //离开屏幕的时候下拉刷新才有效
                activity.refreshLayout.setEnabled(true);
                break;
            default:
                break;

        }

        // Returns false so the touch is not consumed, leaving the ViewPager to scroll as usual.
        return false;
    }
}
