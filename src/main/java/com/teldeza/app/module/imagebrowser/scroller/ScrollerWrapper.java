/*
 * Backs the same scroller API with the plain platform Scroller, whose fling has no overscroll
 * distance, so overX and overY are accepted but not used.
 */
package com.teldeza.app.module.imagebrowser.scroller;

import android.content.Context;
import android.widget.Scroller;

/**
 * The wrapper of {@link Scroller}
 */
public class ScrollerWrapper extends ScrollerBase {

    private final Scroller scroller;

    public ScrollerWrapper(Context context) {
        scroller = new Scroller(context);
    }

    @Override
    public void fling(int startX, int startY, int velocityX, int velocityY,
                      int minX, int maxX, int minY, int maxY, int overX, int overY) {
        scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
    }

    @Override
    public void forceFinished(boolean finished) {
        scroller.forceFinished(finished);
    }

    @Override
    public boolean isScrolling() {
        // Advances the animation to the current time and returns true while it is still running;
        // after the call, getCurrX and getCurrY give the updated position.
        return scroller.computeScrollOffset();
    }

    @Override
    public boolean isFinished() {
        return scroller.isFinished();
    }

    @Override
    public int getCurrX() {
        return scroller.getCurrX();
    }

    @Override
    public int getCurrY() {
        return scroller.getCurrY();
    }
}
