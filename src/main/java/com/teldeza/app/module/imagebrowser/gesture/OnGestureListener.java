/*
 * Receives drag deltas, a fling's start point and velocities, and a scale factor with its focus
 * point.
 */
package com.teldeza.app.module.imagebrowser.gesture;

public interface OnGestureListener {

    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX, float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);
}
