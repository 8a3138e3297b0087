/*
 * Callback contract that ProductImageAdapter uses to report taps and long presses on an image
 * item, together with the item's position.
 */
package com.teldeza.app.module.product;

import android.view.View;

public interface ItemActionListener {

    /**
     * ITEM单击事件监听者
     */
    public void onItemClick(View view, int position);

    /**
     * ITEM长按事件监听者
     */
    public void onItemLongClick(View view, int position);
}
