package com.teldeza.app.module.store;

import android.widget.TextView;

/**
 * ViewHolder
 */
class ProductViewHolder {
    TextView nameText = null; //名字
    TextView priceText = null;  //价格
    /**
     * Its click listener is replaced on every getView.
     */
    TextView buyButton = null; //购买按钮
    TextView soldText = null; //已售份数
}
