/*
 * Callback for a tap on the header's left button; HeaderLayout calls onClose.
 */
package com.teldeza.base;

/**
 * HeaderLayout 左侧按钮（返回/关闭）的回调
 */
public interface ActivityCallback {
    void onClose();
}
