/*
 * Holds the name and tick views of one line row. LineAdapter fills them when the row is first
 * inflated and reads them back from the row's tag.
 */
package com.teldeza.app.module.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 缓存线路复用View中的各个子View对象以避免重复创建；
 */
class LineViewHolder {
	final LineAdapter adapter;
	TextView nameView;
	ImageView checkView;
	LineViewHolder(LineAdapter adapter){
		this.adapter = adapter;
	}
}
