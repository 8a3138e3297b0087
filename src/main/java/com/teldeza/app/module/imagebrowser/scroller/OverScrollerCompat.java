package com.teldeza.app.module.imagebrowser.scroller;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

/**
 * The wrapper of {@link android.widget.OverScroller} for API level 14 and above
 */
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class OverScrollerCompat extends OverScrollerWrapper {

    public OverScrollerCompat(Context context) {
        super(context);
    }

    @Override
    public boolean isScrolling() {
        // Advances the animation and reports whether it is still running.
        return scroller.computeScrollOffset();
    }
}
