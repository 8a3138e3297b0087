/*
 * Caches the four child views of a news row so getView can rebind the row without looking them up
 * again.
 */
package com.teldeza.app.module.news;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 新闻列表项ViewHolder
 */
class NewsViewHolder {

	ImageView icon = null;
	TextView titleView = null;
	TextView contentView = null;
	TextView dateView = null;
}
