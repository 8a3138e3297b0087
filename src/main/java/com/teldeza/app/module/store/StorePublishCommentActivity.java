/*
 * Form for writing a comment on one store. The store id comes from the intent, and the rating bar
 * is made editable and starts at 5 stars, with the score text kept in step by RatingBarListener
 * through updateScore. Submitting is handled by PublishSubmitListener, which reads contentEdit,
 * ratingBar and storeId directly; that is why those fields are package-private.
 */
package com.teldeza.app.module.store;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.teldeza.app.R;
import com.teldeza.app.util.Logger;
import com.teldeza.base.BaseActivity;
import com.teldeza.base.HeaderLayout;

/**
 * 发布店铺评论
 */
public class StorePublishCommentActivity extends BaseActivity {
    private static final String TAG = StorePublishCommentActivity.class.getSimpleName();

    private HeaderLayout headerLayout;
    private TextView submitText;
    EditText contentEdit;
    RatingBar ratingBar;
    private TextView scoreText;

    /**
     * Null when the intent has no "storeId" extra, and then sent as null by the submit listener.
     */
    String storeId;

    /**
     * 初始化布局
     */
    @Override
    public void initLayout() {
        setContentView(R.layout.activity_store_publish_comment);
    }

    /**
     * 初始化控件
     */
    @Override
    public void initViews() {
        headerLayout = (HeaderLayout) findViewById(R.id.store_publish_comment_headerLayout);
        submitText = (TextView) findViewById(R.id.store_publish_comment_subTextView);
        contentEdit = (EditText) findViewById(R.id.store_publish_comment_contentEditText);
        ratingBar = (RatingBar) findViewById(R.id.common_ratingBar);
        scoreText = (TextView) findViewById(R.id.common_scoreText);
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        // The bar is made editable so the user can pick a score.
        ratingBar.setIsIndicator(false); //可编辑
        int maxScore = 5;
        ratingBar.setRating(maxScore);
        // Shows the starting score text without waiting for a rating change event.
        updateScore(ratingBar.getRating());
    }

    /**
     * 初始化接听器
     */
    @Override
    public void initListeners() {
        headerLayout.setOnLeftImageViewClickListener(new PublishBackListener(this)); //返回监听器
        submitText.setOnClickListener(new PublishSubmitListener(this)); //提交按钮的单击事件
        ratingBar.setOnRatingBarChangeListener(new RatingBarListener(this));
    }

    /**
     * 初始化intent
     */
    @Override
    public void initExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            storeId = intent.getStringExtra("storeId");
            Logger.logDebugTag(TAG, "storeId=" + storeId);
        }
    }

    /**
     * 根据当前的分数更新分数文本
     * @param score
     */
    final void updateScore(float score) {
        // Truncates toward zero, so 3.5 stars shows as "3分". This matches the int rating that the
        // submit listener sends.
        scoreText.setText((int)score + "分");
    }
}
