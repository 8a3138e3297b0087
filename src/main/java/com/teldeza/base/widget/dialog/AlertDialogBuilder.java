/*
 * Collects a title, message, button texts, a cancel flag and color resource ids. build then
 * creates an AlertDialog2 and applies all of them in one pass.
 */
package com.teldeza.base.widget.dialog;

import android.content.Context;

/**
 * AlertDialog2 的构造器。颜色参数都是颜色资源 id，0 表示使用布局中的默认颜色；取消按钮默认文字为“取消”。
 */
public class AlertDialogBuilder {

    private final Context context;
    private final String title;
    private final String positiveText;
    private String message;
    private CharSequence negativeText;
    /**
     * Cancelable by default. build applies this one flag both to back-press cancel and to touches
     * outside the dialog.
     */
    private boolean cancelable = true;
    private int titleColor;
    private int messageColor;
    private int positiveColor;
    private int negativeColor;

    public AlertDialogBuilder(Context context, String title, String positiveText) {
        this.context = context;
        this.title = title;
        this.positiveText = positiveText;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setNegativeText(String text) {
        this.negativeText = text;
    }

    public void setNegativeText(int textRes) {
        // Resolves the resource at once with the builder's context, so the dialog receives text
        // rather than an id.
        this.negativeText = context.getText(textRes);
    }

    public void setTitleColor(int colorRes) {
        this.titleColor = colorRes;
    }

    public void setMessageColor(int colorRes) {
        this.messageColor = colorRes;
    }

    public void setPositiveColor(int colorRes) {
        this.positiveColor = colorRes;
    }

    public void setNegativeColor(int colorRes) {
        this.negativeColor = colorRes;
    }

    public AlertDialog2 build() {
        AlertDialog2 dialog = new AlertDialog2(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        // negativeText stays null unless a setter ran, and the dialog then keeps its default
        // negative label.
        dialog.setButtonTexts(positiveText, negativeText);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        // Colors never set stay 0, and setColor skips them.
        dialog.setColors(titleColor, messageColor, positiveColor, negativeColor);
        return dialog;
    }
}
