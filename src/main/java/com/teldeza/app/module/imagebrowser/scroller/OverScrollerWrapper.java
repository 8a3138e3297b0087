/*
 * Delegates flings and position queries to a platform OverScroller, behind the shared scroller
 * API.
 */
package com.teldeza.app.module.imagebrowser.scroller;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.widget.OverScroller;

/**
 * The wrapper of {@link OverScroller}
 */
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class OverScrollerWrapper extends ScrollerBase {

    protected final OverScroller scroller;
    private boolean scrollPending = false;

    public OverScrollerWrapper(Context context) {
        scroller = new OverScroller(context);
    }

    @Override
    public void fling(int startX, int startY, int velocityX, int velocityY,
                      int minX, int maxX, int minY, int maxY, int overX, int overY) {
        // overX and overY are passed through as the distances the fling may travel past its
        // bounds.
        scroller.fling(startX, startY, velocityX, velocityY, minX, maxX,
                minY, maxY, overX, overY);
    }

    @Override
    public void forceFinished(boolean finished) {
        scroller.forceFinished(finished);
    }

    @Override
    public boolean isScrolling() {
        if (scrollPending) {
            scroller.computeScrollOffset();
            scrollPending = false;
        }

        // computeScrollOffset advances the animation to the current time and returns true while it
        // is still running. Callers poll this once per frame and then read getCurrX and getCurrY.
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
