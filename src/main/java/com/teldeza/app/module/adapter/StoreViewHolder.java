/*
 * Plain holder that StoreAdapter.getView fills on first inflation. It is then kept as the row's
 * tag, so recycled rows reuse the views already looked up.
 */
package com.teldeza.app.module.adapter;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

class StoreViewHolder {
	ImageView imageView = null; // 商户门头图
	TextView nameView = null; // 商户名称
	TextView distanceView = null; // 商户距该站距离
	TextView descView = null; // 商户描述语
	RatingBar ratingBar = null; // 商家评分星
	TextView scoreView = null; // 文本显示评分
}
