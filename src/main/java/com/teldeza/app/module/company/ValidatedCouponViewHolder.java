/*
 * Caches a coupon row's three text views so getView need not look them up again.
 */
package com.teldeza.app.module.company;

import android.widget.TextView;

class ValidatedCouponViewHolder {
    TextView nameText = null;
    TextView numberText = null;
    TextView dateText = null;
}
