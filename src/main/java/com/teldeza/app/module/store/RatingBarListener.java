/*
 * Keeps the score text of the comment screen in step with its rating bar by passing each new
 * rating to updateScore.
 */
package com.teldeza.app.module.store;

import android.widget.RatingBar;

/**
 * 评分变化时更新分数文本
 */
class RatingBarListener implements RatingBar.OnRatingBarChangeListener {
    final StorePublishCommentActivity activity;

    RatingBarListener(StorePublishCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // fromUser is ignored, so a rating set in code updates the text too.
        activity.updateScore(rating);
    }
}
