/*
 * Hides a view with GONE, so it also stops taking up layout space.
 */
package com.teldeza.app.util;

import android.view.View;

public class ViewUtil {

    public static void hideView(View view) {
        view.setVisibility(View.GONE);
    }
}
