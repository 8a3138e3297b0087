/*
 * Click handler for a row's cancel button. For an order in status 0 it opens the adapter's cancel
 * confirmation dialog, and for any other status the tap is ignored.
 */
package com.teldeza.app.module.mine;

import android.view.View;

import com.teldeza.app.model.order.ProductOrder;

class CancelOrderClickListener implements View.OnClickListener {
    private final OrderListAdapter adapter;
    private final ProductOrder p;

    CancelOrderClickListener(OrderListAdapter adapter, ProductOrder p) {
        this.adapter = adapter;
        this.p = p;
    }

    @Override
    public void onClick(View v) {
        switch (p.getStatus()) {
            case 0:
                adapter.confirmCancel(p.getId());
                break;
            default:
                break;
        }
    }
}
