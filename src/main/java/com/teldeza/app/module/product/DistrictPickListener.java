/*
 * Sends a settled district wheel choice to the address page's handler as message 2, with the row
 * index boxed as an Integer, and the handler records the area name.
 */
package com.teldeza.app.module.product;

import android.os.Message;

import com.teldeza.base.view.OnWheelSelectListener;

/**
 * 描  述: 区县选择监听
 */
class DistrictPickListener implements OnWheelSelectListener {

    final ProductChooseAddressActivity activity;

    DistrictPickListener(ProductChooseAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(int row, String str) {
        Message message = new Message();
        message.what = 2;
        message.obj = row;
        activity.handler.sendMessage(message);
    }

    /**
     * Intermediate scrolling is ignored.
     */
    @Override
    public void onSelecting(int row, String str) {

    }
}
