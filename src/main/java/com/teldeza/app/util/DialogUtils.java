/*
 * Keeps at most one loading dialog in a static field. showLoading dismisses any earlier one before
 * it shows a new ProgressDialog, and dismissLoading clears the field before it dismisses, so
 * repeated calls do no harm. createDialog is separate and unmanaged: the caller sizes, shows and
 * dismisses the Dialog it returns.
 */
package com.teldeza.app.util;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

/**
 * 对话框工具：同一时间只有一个加载对话框
 */
public class DialogUtils {

    private static Dialog loadingDialog;

    public static void showLoading(Context context, String message) {
        // Dismissing first means a second showLoading call never leaves the earlier dialog on
        // screen with nothing left that refers to it.
        dismissLoading();
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        loadingDialog = dialog;
    }

    /**
     * May be called from any thread; Dialog.dismiss posts to the dialog's own thread.
     */
    public static void dismissLoading() {
        Dialog dialog = loadingDialog;
        // The field is cleared before dismiss, so a nested or repeated call finds null and does
        // nothing.
        loadingDialog = null;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * A title-less dialog showing the given view; callers size and show it.
     */
    public static Dialog createDialog(Activity activity, View content) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        return dialog;
    }
}
