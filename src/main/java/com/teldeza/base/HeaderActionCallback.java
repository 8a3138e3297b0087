/*
 * Callback for a tap on the header's right icon or right text.
 */
package com.teldeza.base;

/**
 * HeaderLayout 右侧按钮的回调
 */
public interface HeaderActionCallback {
    void onAction();
}
