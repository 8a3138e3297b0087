/*
 * Bridges the platform ScaleGestureDetector to the owning detector's OnGestureListener, forwarding
 * each valid scale step together with its focus point.
 */
package com.teldeza.app.module.imagebrowser.gesture;

import android.view.ScaleGestureDetector;

class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
	final ScalingGestureDetector owner;
	ScaleListener(ScalingGestureDetector owner) {
		this.owner = owner;
	}
	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		float scaleFactor = detector.getScaleFactor();

		// A NaN or infinite factor is dropped and false is returned, so the platform detector
		// keeps accumulating the change instead of treating this step as handled.
		if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor))
			return false;

		owner.gestureListener.onScale(scaleFactor, detector.getFocusX(),
				detector.getFocusY());
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
	}
}
