/*
 * Hides the soft keyboard for an activity. It clears focus from the window's decor view and then
 * asks the input method manager to hide the keyboard for that window's token.
 */
package com.teldeza.app.util;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtil {

    public static void hideKeyboard(Activity activity){
        // Nothing happens unless the activity exists, has a focused view and has a window.
        if(activity != null && activity.getCurrentFocus() != null && activity.getWindow() != null){
            activity.getWindow().getDecorView().clearFocus();
            InputMethodManager imm = (InputMethodManager)activity.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

}
