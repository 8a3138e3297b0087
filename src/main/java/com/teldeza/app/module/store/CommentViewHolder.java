/*
 * Holds one comment row's child views, so CommentListAdapter looks them up once per inflated row
 * instead of on every bind.
 */
package com.teldeza.app.module.store;

import android.widget.RatingBar;
import android.widget.TextView;

import com.teldeza.base.view.CircularImage;

/**
 * ViewHolder
 */
class CommentViewHolder {
    CircularImage avatarImage = null; //用户头像
    TextView nameText = null; //用户名
    TextView dateText = null;  //日期
    RatingBar ratingBar = null;
    TextView scoreText = null;
    TextView contentText = null;
}
