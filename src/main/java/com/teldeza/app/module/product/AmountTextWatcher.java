/*
 * Keeps the order form's quantity in step with its quantity field and re-prices the order on each
 * edit. The before and after callbacks only log; all the work is done in onTextChanged.
 */
package com.teldeza.app.module.product;

import android.text.Editable;
import android.text.TextWatcher;

import com.teldeza.app.util.CommonUtils;
import com.teldeza.app.util.Logger;

class AmountTextWatcher implements TextWatcher {

    final ProductSubmitOrderActivity activity;

    AmountTextWatcher(ProductSubmitOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        Logger.logDebugTag(ProductSubmitOrderActivity.TAG, "after = " + s);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Logger.logDebugTag(ProductSubmitOrderActivity.TAG, "before = " + s);

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Logger.logDebugTag(ProductSubmitOrderActivity.TAG, "onchange = " + s);

        // Reads the field itself rather than s. Empty text and 0 both become 1; for example "" or
        // "0" gives 1 and "5" gives 5. refreshPrice then recomputes the totals.
        String currentText = activity.quantityInput.getText().toString().trim();
        if (CommonUtils.isEmpty(currentText)) {
            activity.quantity = 1;
        } else {
            activity.quantity = Integer.parseInt(currentText);
            if (activity.quantity == 0) {
                activity.quantity = 1;
            }
        }

        activity.refreshPrice();

    }
}
