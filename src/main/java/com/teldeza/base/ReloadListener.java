/*
 * Called when the user taps reload on NoDataLayout.
 */
package com.teldeza.base;

/**
 * NoDataLayout 点击重新加载的回调
 */
public interface ReloadListener {
    void onReload();
}
