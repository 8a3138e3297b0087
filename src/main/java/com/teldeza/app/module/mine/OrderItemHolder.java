/*
 * Cached child views of one order row. They are filled once when getView inflates the row and kept
 * as the row's view tag for reuse.
 */
package com.teldeza.app.module.mine;

import android.widget.ImageView;
import android.widget.TextView;

class OrderItemHolder {
    TextView statusText = null;
    TextView createTime;
    TextView totalPrice = null;
    ImageView productImage = null;
    TextView productName = null;
    TextView unitPrice = null;
    TextView quantity = null;
    TextView payLabel = null;
    TextView payAmount;
    TextView primaryButton = null;
    TextView cancelButton = null;
}
