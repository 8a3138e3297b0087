/*
 * Turns a settled city wheel choice into message 1 on the address page's handler, carrying the row
 * index, so the handler loads that city's areas.
 */
package com.teldeza.app.module.product;

import android.os.Message;

import com.teldeza.base.view.OnWheelSelectListener;

/**
 * 描  述: 城市选择监听
 */
class CityPickListener implements OnWheelSelectListener {

    final ProductChooseAddressActivity activity;

    CityPickListener(ProductChooseAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(int row, String str) {
        Message message = new Message();
        message.what = 1;
        message.obj = row;
        activity.handler.sendMessage(message);
    }

    /**
     * Scrolling without settling sends nothing; only onSelected drives a reload.
     */
    @Override
    public void onSelecting(int row, String str) {

    }
}
