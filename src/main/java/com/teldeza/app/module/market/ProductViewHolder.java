/*
 * Caches a grid cell's child views, so a recycled cell skips repeated findViewById lookups.
 */
package com.teldeza.app.module.market;

import android.widget.ImageView;
import android.widget.TextView;

class ProductViewHolder {
    ImageView imageView = null;
    TextView priceText = null;
    TextView soldText = null;
    TextView nameText = null;
}
