/*
 * Ties SurroundFragment's group selector offset to how far the store list has scrolled, reading
 * the top of the first visible child on every scroll event.
 */
package com.teldeza.app.module.home;

import android.view.View;
import android.widget.AbsListView;

import com.teldeza.app.util.ScreenUtils;

class StoreScrollListener implements AbsListView.OnScrollListener {
    
    final SurroundFragment fragment;
    
    StoreScrollListener(SurroundFragment surroundFragment) {
        this.fragment = surroundFragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {}

    // Moves the group selector along with the list until it has scrolled 80dp.
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        View firstVisibleItemView = fragment.storeListView.getChildAt(0);
        int firstVisiblePos = fragment.storeListView.getFirstVisiblePosition();
        // With no child views the selector is left where it is.
        if (firstVisibleItemView != null) {
            int itemTop = firstVisibleItemView.getTop();
            if(firstVisiblePos == 0) {
                // While row 0 is first, the selector follows its offset: a top of -30px scrolls it
                // to 30. Beyond 80dp it keeps its last offset until a later row comes first.
                if(Math.abs(itemTop) <= ScreenUtils.dpToPx(80.0F, ScreenUtils.density)) {
                    fragment.groupSelectorLayout.scrollTo(0, -itemTop);
                }
                
            } else {
                // Once row 0 has scrolled off, the selector is pinned at the full 80dp, converted
                // to pixels with the screen density.
                fragment.groupSelectorLayout.scrollTo(0, ScreenUtils.dpToPx(80.0F, ScreenUtils.density));
            }
        }
    }

}
