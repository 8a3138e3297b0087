/*
 * Adds click handling to BaseDialog's two buttons. Both setters go through setButton, which
 * reports a tap to a DialogInterface listener along with this dialog and BUTTON_NEGATIVE or
 * BUTTON_POSITIVE, so one listener can handle both buttons by checking which.
 */
package com.teldeza.base.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * 标题 + 内容 + 取消/确认按钮的提示框。按钮不会自动关闭对话框，由监听器处理。
 */
public class MessageDialog extends BaseDialog {

    public MessageDialog(Context context) {
        super(context);
    }

    public void setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        setButton(negativeView, text, listener, DialogInterface.BUTTON_NEGATIVE);
    }

    public void setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        setButton(positiveView, text, listener, DialogInterface.BUTTON_POSITIVE);
    }

    private void setButton(android.widget.TextView button, String text,
                           final DialogInterface.OnClickListener listener, final int which) {
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing this dialog lets the listener dismiss it; the dialog does not dismiss
                // itself.
                listener.onClick(MessageDialog.this, which);
            }
        });
    }
}
