/*
 * Forwards the header's action tap to the address page, which saves the chosen address through
 * saveAddress.
 */
package com.teldeza.app.module.product;

import com.teldeza.base.HeaderActionCallback;

/**
 * 描  述: 地址确认监听
 */
class AddressConfirmListener implements HeaderActionCallback {

    final ProductChooseAddressActivity activity;

    AddressConfirmListener(ProductChooseAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        activity.saveAddress();
    }

}
