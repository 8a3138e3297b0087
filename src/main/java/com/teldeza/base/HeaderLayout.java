/*
 * A custom title bar inflated from base_header_layout and set up once from XML attributes in the
 * constructor. After that, only the title text and the two click callbacks can change. The left
 * icon defaults to the back drawable and shows unless header_show_left is false. The right icon
 * and right text become visible only when their attribute is set, and both share one right-side
 * callback.
 */
package com.teldeza.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldeza.base.res.R;

/**
 * 页面标题栏：左侧返回图标、中间标题、右侧图标或文字。标题和图标取自 XML 属性 header_title、header_show_left、
 * header_left_image、header_right_image、header_right_text。
 */
public class HeaderLayout extends RelativeLayout {

    private ImageView leftImageView;
    private TextView midTextView;
    private ImageView rightImageView;
    private TextView rightTextView;

    public HeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The theme color is only a fallback; a background set in XML is kept.
        if (getBackground() == null) {
            setBackgroundResource(R.color.theme_color);
        }
        // With attachToRoot true, the inflated views become children of this layout, so the
        // findViewById calls below search inside it.
        LayoutInflater.from(context).inflate(R.layout.base_header_layout, this, true);
        leftImageView = (ImageView) findViewById(R.id.header_left_iv);
        midTextView = (TextView) findViewById(R.id.header_mid_tv);
        rightImageView = (ImageView) findViewById(R.id.header_right_iv);
        rightTextView = (TextView) findViewById(R.id.header_right_tv);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HeaderLayout);
        midTextView.setText(a.getText(R.styleable.HeaderLayout_header_title));
        leftImageView.setImageResource(a.getResourceId(R.styleable.HeaderLayout_header_left_image, R.drawable.base_header_back));
        leftImageView.setVisibility(a.getBoolean(R.styleable.HeaderLayout_header_show_left, true) ? View.VISIBLE : View.GONE);
        // 0 means the attribute was not given, so the right icon keeps whatever visibility the
        // layout file sets.
        int rightImage = a.getResourceId(R.styleable.HeaderLayout_header_right_image, 0);
        if (rightImage != 0) {
            rightImageView.setImageResource(rightImage);
            rightImageView.setVisibility(View.VISIBLE);
        }
        // getText returns null when the attribute is absent, which leaves the right text
        // untouched.
        CharSequence rightText = a.getText(R.styleable.HeaderLayout_header_right_text);
        if (rightText != null) {
            rightTextView.setText(rightText);
            rightTextView.setVisibility(View.VISIBLE);
        }
        // The TypedArray is recycled only after all attributes have been read.
        a.recycle();
    }

    public void setMidText(String text) {
        midTextView.setText(text);
    }

    /**
     * Until this is called, the left icon has no click handler.
     */
    public void setOnLeftImageViewClickListener(final ActivityCallback callback) {
        leftImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onClose();
            }
        });
    }

    /**
     * 右侧图标和文字都响应
     */
    public void setOnRightImageViewClickListener(final HeaderActionCallback callback) {
        OnClickListener listener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onAction();
            }
        };
        rightImageView.setOnClickListener(listener);
        rightTextView.setOnClickListener(listener);
    }
}
