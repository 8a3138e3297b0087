package com.teldeza.app.module.charity;

import android.view.View;

/**
 * Target object for the "height" property animation of a view.
 */
class HeightWrapper {

    /**
     * The enter and exit animators each wrap posterImage in a new wrapper.
     */
    private View view;

    public HeightWrapper(View view) {
        this.view = view;
    }
}
