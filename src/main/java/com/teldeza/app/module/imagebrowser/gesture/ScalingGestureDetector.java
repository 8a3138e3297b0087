/*
 * Adds pinch scaling on top of multi-pointer dragging. Each event goes first to a platform
 * ScaleGestureDetector, whose ScaleListener reports onScale, and then to the drag and fling
 * handling, so both can fire for the same event. isScaling reflects the platform detector's state.
 */
package com.teldeza.app.module.imagebrowser.gesture;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

@TargetApi(Build.VERSION_CODES.FROYO)
public class ScalingGestureDetector extends MultiPointerGestureDetector {

    protected final ScaleGestureDetector scaleDetector;

    public ScalingGestureDetector(Context context) {
        super(context);

        scaleDetector = new ScaleGestureDetector(context, new ScaleListener(this));

    }

	@Override
	public boolean isScaling() {
		return scaleDetector.isInProgress();
	}

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        scaleDetector.onTouchEvent(ev);

        return super.onTouchEvent(ev);
    }

}
