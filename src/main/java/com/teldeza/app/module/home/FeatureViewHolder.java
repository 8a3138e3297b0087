/*
 * Caches one subway feature row's icon and title views for reuse.
 */
package com.teldeza.app.module.home;

import android.widget.ImageView;
import android.widget.TextView;

class FeatureViewHolder {
	ImageView iconView = null;
	TextView titleView = null;
}
