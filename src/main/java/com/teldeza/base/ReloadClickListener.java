/*
 * Sends a click on NoDataLayout's reload text to its reloadListener. The field is read at click
 * time, so a listener set later still works; while it is null the click does nothing.
 */
package com.teldeza.base;

import android.view.View;

/**
 * NoDataLayout 重新加载文字的点击
 */
class ReloadClickListener implements View.OnClickListener {

    final NoDataLayout layout;

    ReloadClickListener(NoDataLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        if (layout.reloadListener != null) {
            layout.reloadListener.onReload();
        }
    }
}
