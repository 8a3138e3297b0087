/*
 * Decides what closing the address page does. With no starting address it simply finishes.
 * Otherwise it compares the starting and current addresses by their toString text, and asks before
 * discarding a change.
 */
package com.teldeza.app.module.product;

import com.teldeza.app.util.Logger;
import com.teldeza.base.ActivityCallback;

/**
 * 描  述: 地址返回监听
 */
class AddressExitListener implements ActivityCallback {

    final ProductChooseAddressActivity activity;

    AddressExitListener(ProductChooseAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        if (activity.originalAddress == null) {
            activity.finish();
        } else {
            if (Logger.isLogEnabled()) {
                Logger.logDebugTag("TAG", "oldAddressBean:" + activity.originalAddress
                        + "addressBean:" + activity.addressBean);
            }
            // Equality is by string form, so two beans that print the same text count as
            // unchanged.
            if (!activity.originalAddress.toString().equals(activity.addressBean.toString())) {
                activity.showDiscardDialog();
            } else {
                activity.finish();
            }
        }
    }
}
