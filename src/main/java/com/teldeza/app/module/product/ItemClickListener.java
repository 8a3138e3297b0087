/*
 * Forwards a tap on an image item to the adapter's itemListener. It passes the holder's root view
 * and the position captured when the item was bound.
 */
package com.teldeza.app.module.product;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final ProductImageAdapter adapter;
    final ProductImageViewHolder holder;
    final int position;

    ItemClickListener(ProductImageAdapter adapter, ProductImageViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.itemListener.onItemClick(holder.itemView, position);
    }
}
