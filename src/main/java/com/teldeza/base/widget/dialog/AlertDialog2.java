/*
 * An alert dialog that AlertDialogBuilder fills through package-private setters for texts and
 * colors, on top of BaseDialog's title, message and two button views. Both buttons share one click
 * handler. If a DialogListener is set, the handler passes the choice to it and the dialog stays
 * open until the listener closes it; with no listener, any button just dismisses.
 */
package com.teldeza.base.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.teldeza.base.dialog.BaseDialog;

/**
 * AlertDialogBuilder 创建的提示框。点击按钮回调 DialogListener，由监听器关闭对话框；未设置监听器时直接关闭。
 */
public class AlertDialog2 extends BaseDialog implements View.OnClickListener {

    private DialogListener dialogListener;

    AlertDialog2(Context context) {
        super(context);
        negativeView.setOnClickListener(this);
        positiveView.setOnClickListener(this);
    }

    void setButtonTexts(CharSequence positive, CharSequence negative) {
        positiveView.setText(positive);
        // A null negative text keeps the layout's own label on that button.
        if (negative != null) {
            negativeView.setText(negative);
        }
    }

    void setColors(int title, int message, int positive, int negative) {
        setColor(titleView, title);
        setColor(messageView, message);
        setColor(positiveView, positive);
        setColor(negativeView, negative);
    }

    private void setColor(TextView view, int colorRes) {
        // A zero resource id leaves the layout's color untouched.
        if (colorRes != 0) {
            view.setTextColor(getContext().getResources().getColor(colorRes));
        }
    }

    public void setDialogListener(DialogListener listener) {
        this.dialogListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (dialogListener == null) {
            dismiss();
        } else if (v == positiveView) {
            dialogListener.onConfirm();
        } else {
            dialogListener.onCancel();
        }
    }
}
