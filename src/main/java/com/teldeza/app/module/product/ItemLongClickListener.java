/*
 * Forwards a long press on an image item to the adapter's itemListener, with the position captured
 * at bind time.
 */
package com.teldeza.app.module.product;

import android.view.View;

class ItemLongClickListener implements View.OnLongClickListener {
    final ProductImageAdapter adapter;
    final ProductImageViewHolder holder;
    final int position;

    ItemLongClickListener(ProductImageAdapter adapter, ProductImageViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.itemListener.onItemLongClick(holder.itemView, position);
        // Returning true marks the long press as consumed, so no click is delivered after it.
        return true;
    }
}
