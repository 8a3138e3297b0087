/*
 * ZoomImageView's fling loop uses it in this order: fling to start, then isScrolling followed by
 * getCurrX and getCurrY on each frame, and forceFinished to stop early.
 */
package com.teldeza.app.module.imagebrowser.scroller;

import android.content.Context;
import android.os.Build;

/**
 * Common face of the fling scrollers; getScroller picks the one the platform supports.
 */
public abstract class ScrollerBase {

    public static ScrollerBase getScroller(Context context) {
        // API levels below 9 get ScrollerWrapper, levels 9 to 13 get OverScrollerWrapper, and 14
        // or later get OverScrollerCompat.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            return new ScrollerWrapper(context);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            return new OverScrollerWrapper(context);
        }
        return new OverScrollerCompat(context);
    }

    /**
     * Advances the fling to the current time; false once it has ended.
     */
    public abstract boolean isScrolling();

    /**
     * Takes the start point and velocity, then the allowed range on each axis, then how far each
     * axis may overshoot that range.
     */
    public abstract void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX,
                               int minY, int maxY, int overX, int overY);

    public abstract void forceFinished(boolean finished);

    public abstract boolean isFinished();

    public abstract int getCurrX();

    public abstract int getCurrY();
}
