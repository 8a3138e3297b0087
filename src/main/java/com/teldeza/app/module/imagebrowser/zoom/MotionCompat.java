/*
 * Decodes the pointer index packed into a MotionEvent action. For 0x0105, a pointer-down for the
 * second pointer, (0x0105 & 0xff00) >> 8 gives 1.
 */
package com.teldeza.app.module.imagebrowser.zoom;

import android.view.MotionEvent;

public class MotionCompat {

    /**
     * Index of the pointer that an ACTION_POINTER_DOWN/UP action is about.
     */
    public static int getPointerIndex(int action) {
        return (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
    }
}
