/*
 * Chooses a detector by the running API level: the single-pointer base below Eclair, the
 * multi-pointer detector below Froyo, and the scaling detector otherwise. The listener is attached
 * before the detector is returned, so callers get a ready detector.
 */
package com.teldeza.app.module.imagebrowser.gesture;

import android.content.Context;
import android.os.Build;

public final class GestureDetectorFactory {

    public static GestureDetector create(Context context, OnGestureListener listener) {
        GestureDetector gestureDetector;

        final int version = Build.VERSION.SDK_INT;
        if (version < Build.VERSION_CODES.ECLAIR) {
            gestureDetector = new BaseGestureDetector(context);
        } else if (version < Build.VERSION_CODES.FROYO) {
            gestureDetector = new MultiPointerGestureDetector(context);
        } else {
            gestureDetector = new ScalingGestureDetector(context);
        }

        gestureDetector.setGestureListener(listener);
        return gestureDetector;
    }
}
