/*
 * Keeps the address field of the activity's addressBean in step with its edit box by writing the
 * whole trimmed text after each change; the other two callbacks do nothing.
 */
package com.teldeza.app.module.product;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Copies the typed text into the address being edited; saveAddress checks that bean.
 */
class AddressTextWatcher implements TextWatcher {
    final ProductChooseAddressActivity activity;

    AddressTextWatcher(ProductChooseAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This runs on every keystroke, so addressBean must already exist by then, and leading or
        // trailing spaces never reach the bean.
        activity.addressBean.setAddress(s.toString().trim());
    }
}
