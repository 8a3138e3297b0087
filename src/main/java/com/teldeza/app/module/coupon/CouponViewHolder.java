/*
 * Holds the views of one coupon row, found once when the row is inflated. CouponAdapter then
 * rebinds text and restyles recycled rows without new lookups.
 */
package com.teldeza.app.module.coupon;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class CouponViewHolder {
    TextView brandText = null;
    TextView srpText = null;
    TextView typeText = null;
    TextView validText = null;
    FrameLayout stampLayout = null;

    LinearLayout topLayout;
    ImageView leftImage, rightImage;
    TextView statusText;
    LinearLayout bottomLeftLayout, bottomRightLayout;

}
