/*
 * Opens the full image pager at the tapped position over the image list it was given; long presses
 * do nothing.
 */
package com.teldeza.app.module.product;

import android.view.View;

import com.teldeza.app.util.Navigator;

import java.util.List;

/**
 * 描  述: 图片点击按钮事件
 */
class ProductImageClickListener implements ItemActionListener {

    final ProductDetailActivity activity;

    final List imageUrls;

    ProductImageClickListener(ProductDetailActivity activity, List imageUrls) {
        this.activity = activity;
        this.imageUrls = imageUrls;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position is passed unchanged, so it must index into imageUrls.
        Navigator.openImagePager(activity, position, imageUrls);
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
