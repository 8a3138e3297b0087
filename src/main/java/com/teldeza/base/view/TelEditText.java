/*
 * An EditText for phone numbers that returns the number without spaces or hyphens.
 */
package com.teldeza.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 手机号输入框
 */
public class TelEditText extends EditText {

    public TelEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 去掉空格和横线后的号码
     */
    public String getTelText() {
        // For example, "12 34-56" becomes "123456"; the text on screen stays as typed.
        return getText().toString().replaceAll("[\\s-]", "");
    }
}
