/*
 * Shows the feedback form: a header whose left icon closes the page, a text box, and a submit text
 * that hands control to FeedBackSubmitListener.
 */
package com.teldeza.app.module.setting;

import android.widget.EditText;
import android.widget.TextView;

import com.teldeza.app.R;
import com.teldeza.base.BaseActivity;
import com.teldeza.base.HeaderLayout;

public class FeedBackActivity extends BaseActivity {

    private HeaderLayout headerLayout;

    private TextView submitText;

    /**
     * Unlike the other views this field is package-private, so same-package classes can reach the
     * entered text.
     */
    EditText contentEdit;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_feed_back);
    }

    @Override
    public void initViews() {
        headerLayout = (HeaderLayout) findViewById(R.id.header_view);
        submitText = (TextView) findViewById(R.id.tv_feed_back_submit);
        contentEdit = (EditText) findViewById(R.id.et_feed_back_text);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
        headerLayout.setOnLeftImageViewClickListener(new FeedBackCloseListener(this));
        submitText.setOnClickListener(new FeedBackSubmitListener(this));
    }

    @Override
    public void initExtras() {

    }
}
