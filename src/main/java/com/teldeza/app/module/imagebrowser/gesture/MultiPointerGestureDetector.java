/*
 * Extends the base detector to follow one active pointer among several. It tracks that pointer's
 * id across down, up and pointer-up events and converts the id to an index for each event. The
 * overridden coordinate getters then read that index while the base class's drag and fling logic
 * runs. When the active finger lifts while others stay down, another pointer takes over and the
 * reference point jumps to it, so the next move does not produce a spurious delta.
 */
package com.teldeza.app.module.imagebrowser.gesture;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;

import com.teldeza.app.module.imagebrowser.zoom.MotionCompat;

@TargetApi(Build.VERSION_CODES.ECLAIR)
public class MultiPointerGestureDetector extends BaseGestureDetector {

    /**
     * The value -1 means no active pointer. The index is recomputed from the id on every event,
     * because pointer indices can shift as fingers come and go.
     */
    private int activePointerId = -1;
    private int activePointerIndex = 0;

    public MultiPointerGestureDetector(Context context) {
        super(context);
    }

    @Override
    float getEventX(MotionEvent e) {
        // If reading at the stored index throws, the first pointer's coordinate is used instead.
        try {
            return e.getX(activePointerIndex);
        } catch (Exception ex) {
            return e.getX();
        }
    }

    @Override
    float getEventY(MotionEvent e) {
        try {
            return e.getY(activePointerIndex);
        } catch (Exception ex) {
            return e.getY();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Masking strips the pointer index bits, so a pointer-up matches its case no matter which
        // finger lifted.
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = ev.getPointerId(0);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                activePointerId = -1;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                final int pointerIndex = MotionCompat.getPointerIndex(ev.getAction());
                final int pointerId = ev.getPointerId(pointerIndex);
                if (pointerId == activePointerId) {
                    // This was our active pointer going up. Choose a new
                    // active pointer and adjust accordingly.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    activePointerId = ev.getPointerId(newPointerIndex);
                    // Moving the reference point to the new pointer keeps the next move's delta
                    // from spanning the gap between the two fingers.
                    lastX = ev.getX(newPointerIndex);
                    lastY = ev.getY(newPointerIndex);
                }
                break;
        }

        // This is computed before delegating, so the base class reads this event's coordinates at
        // the right index. When no pointer is active, the id 0 is looked up instead.
        activePointerIndex = ev
                .findPointerIndex(activePointerId != -1 ? activePointerId
                        : 0);
        return super.onTouchEvent(ev);
    }

}
