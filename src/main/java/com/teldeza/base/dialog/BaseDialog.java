/*
 * A dialog with a transparent window and no title bar, laid out from base_dialog_layout. The
 * constructor looks up the title, message and two button text views once, so subclasses can fill
 * them in. setTitle writes into the layout's title view, not the window title.
 */
package com.teldeza.base.dialog;

import android.content.Context;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

import com.teldeza.base.res.R;

/**
 * 对话框基类：无标题栏，内容为 base_dialog_layout（标题、内容、左右两个按钮）
 */
public class BaseDialog extends Dialog {

    protected TextView titleView;
    protected TextView messageView;
    protected TextView negativeView;
    protected TextView positiveView;

    public BaseDialog(Context context) {
        super(context);
        // The window feature has to be requested before setContentView; the platform rejects it
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the layout's own background show through.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.base_dialog_layout);
        titleView = (TextView) findViewById(R.id.dialog_title_tv);
        messageView = (TextView) findViewById(R.id.dialog_message_tv);
        negativeView = (TextView) findViewById(R.id.dialog_negative_tv);
        positiveView = (TextView) findViewById(R.id.dialog_positive_tv);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
    }
}
