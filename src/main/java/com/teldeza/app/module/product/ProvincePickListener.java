/*
 * Turns both a picker result and a finished wheel selection into one message on the activity's
 * handler: what 0, with the row as obj. The province choice is therefore handled in one place, on
 * that handler's thread. Errors and in-between scrolling are ignored.
 */
package com.teldeza.app.module.product;

import android.os.Message;

import com.teldeza.base.view.OnWheelSelectListener;
import com.teldeza.base.view.ResultListener;

class ProvincePickListener implements ResultListener, OnWheelSelectListener  {
    final ProductChooseAddressActivity activity;

    ProvincePickListener(ProductChooseAddressActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onSuccess(int value,String message) {
        // Forwards the result to the activity's handler as what = 0, with value as obj. message is
        // dropped.
        Message msg = new Message();
        msg.what = 0;
        // The int is boxed to an Integer, so the handler has to cast obj back to read the row.
        msg.obj=value;
        activity.handler.sendMessage(msg);
    }
    @Override
    public void onError(int responseCode, String errorMessage) {
    }

    /** The province wheel's pick takes the same path as onSuccess. */
    @Override
    public void onSelected(int row, String text) {
        onSuccess(row, text);
    }

    @Override
    public void onSelecting(int row, String text) {
    }
}
