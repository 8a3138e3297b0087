/*
 * Holds one product image row for a RecyclerView, looking up its ImageView once when the holder is
 * created so that binding can reuse it.
 */
package com.teldeza.app.module.product;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.teldeza.app.R;

/**
 * 描  述: 图片ViewHolder
 */
public class ProductImageViewHolder extends RecyclerView.ViewHolder {

    public ImageView imageView;

    public ProductImageViewHolder(View itemView) {
        super(itemView);
        imageView = (ImageView) itemView.findViewById(R.id.iv_adapter_product_image);
    }
}
