/*
 * Click handler for a row's primary button that acts on the order's status. Status 0 opens the
 * payment screen for the order, status 2 opens the adapter's receipt confirmation dialog, and any
 * other status does nothing.
 */
package com.teldeza.app.module.mine;

import android.app.Activity;
import android.view.View;

import com.teldeza.app.model.order.ProductOrder;
import com.teldeza.app.util.Navigator;

class OrderActionListener implements View.OnClickListener {
    private final OrderListAdapter adapter;
    private final ProductOrder p;

    OrderActionListener(OrderListAdapter adapter, ProductOrder p) {
        this.adapter = adapter;
        this.p = p;
    }

    @Override
    public void onClick(View v) {
        switch (p.getStatus()) {
            case 0:
                // The cast requires the adapter to have been built with an Activity context.
                Navigator.openProductPayment((Activity) adapter.context, p);
                break;
            case 2:
                adapter.confirmReceive(p.getId());
                break;
            default:
                break;
        }
    }
}
