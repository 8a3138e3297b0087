/*
 * Row views cached in a convertView tag by CharityListAdapter, so a recycled row skips the view
 * lookups.
 */
package com.teldeza.app.module.charity;

import android.widget.ImageView;
import android.widget.TextView;

class CharityViewHolder {
    ImageView logoView;
    TextView organiserView;
    TextView launchCountView;
    TextView siteView;
    TextView signUpView;
    TextView titleView;
    TextView praiseView;
    ImageView imageView = null;
}
