/*
 * Opens product detail when a product row on the store detail screen is tapped. The Product is
 * taken from that screen's productAdapter at the clicked position.
 */
package com.teldeza.app.module.store;

import android.view.View;
import android.widget.AdapterView;

import com.teldeza.app.model.product.Product;
import com.teldeza.app.util.Navigator;

/**
 * 商品项单击监听器
 */
class ProductItemClickListener implements AdapterView.OnItemClickListener {

    final StoreDetailActivity activity;

    ProductItemClickListener(StoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast relies on the adapter holding a non-null product list. Otherwise getItem
        // returns an Integer.
        Navigator.openProductDetail(activity.activity, (Product)activity.productAdapter.getItem(position));
    }
}
