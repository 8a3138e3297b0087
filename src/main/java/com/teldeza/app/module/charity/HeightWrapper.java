package com.teldeza.app.module.charity;

import android.view.View;

/**
 * Target object for the "height" property animation of a view.
 * Public, so that the animator may call its setter by reflection.
 */
public class HeightWrapper {

    /**
     * The enter and exit animators each wrap posterImage in a new wrapper.
     */
    private View view;

    public HeightWrapper(View view) {
        this.view = view;
    }

    public int getHeight() {
        return view.getLayoutParams().height;
    }

    public void setHeight(int height) {
        view.getLayoutParams().height = height;
        view.requestLayout();
    }
}
