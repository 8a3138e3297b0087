/*
 * Contract for feeding touch events in and getting drag, fling and scale callbacks out.
 */
package com.teldeza.app.module.imagebrowser.gesture;

import android.view.MotionEvent;

public interface GestureDetector {

    boolean onTouchEvent(MotionEvent ev);

    void setGestureListener(OnGestureListener listener);

    boolean isScaling();
}
