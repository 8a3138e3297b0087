/*
 * Caches the views of one service tile so getView looks them up once per inflated row.
 */
package com.teldeza.app.module.home;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ServiceViewHolder {
	ImageView iconView = null;
	TextView titleView = null;
	TextView subtitleView = null;
	RelativeLayout container = null;
}
