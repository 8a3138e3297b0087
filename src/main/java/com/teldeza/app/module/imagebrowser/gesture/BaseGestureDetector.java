/*
 * Turns a stream of single-pointer touch events into drag and fling callbacks on an
 * OnGestureListener. A down obtains a VelocityTracker and records the start point. Moves are
 * ignored until the distance from that point reaches the touch slop; after that, each move reports
 * its delta through onDrag and becomes the new reference point. An up computes the velocity and
 * may report onFling, and both up and cancel recycle the tracker. Subclasses change which pointer
 * is read by overriding getEventX and getEventY, and a listener must be set before any drag or
 * fling arrives.
 */
package com.teldeza.app.module.imagebrowser.gesture;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public class BaseGestureDetector implements GestureDetector {
    /**
     * Reference point for the next move delta. It holds the down position, then the position of
     * each move reported as a drag, and subclasses also reset it when the active pointer changes.
     */
    float lastX;
    float lastY;
    /**
     * Both thresholds come from ViewConfiguration, so they scale with screen density: the slop is
     * a distance in pixels and the fling minimum is in pixels per second.
     */
    final float touchSlop;
    final float minFlingVelocity;
    protected OnGestureListener gestureListener;
    // has the touch moved beyond the touch slop?
    private boolean isDragging;
    /**
     * Non-null only between a down and the matching up or cancel, and it is recycled and cleared
     * when the gesture ends.
     */
    private VelocityTracker velocityTracker;

    public BaseGestureDetector(Context context) {
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        touchSlop = configuration.getScaledTouchSlop();
    }

    /**
     * Hook for subclasses; the base version reads the first pointer's coordinates.
     */
    float getEventX(MotionEvent e) {
        return e.getX();
    }

    float getEventY(MotionEvent e) {
        return e.getY();
    }

    @Override
    public void setGestureListener(OnGestureListener gestureListener) {
        this.gestureListener = gestureListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The raw action is used without masking, so multi-pointer actions match none of these
        // cases and only refresh the return value; the multi-pointer subclass handles them before
        // delegating here.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                velocityTracker = VelocityTracker.obtain();
                if (null != velocityTracker) {
                    velocityTracker.addMovement(ev);
                } else {
                    Log.i("CupcakeGestureDetector", "Velocity tracker is null");
                }

                lastX = getEventX(ev);
                lastY = getEventY(ev);
                // Each new gesture starts undecided, and it counts as a drag only once its
                // movement passes the slop.
                isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                final float x = getEventX(ev);
                final float y = getEventY(ev);
                final float dx = x - lastX;
                final float dy = y - lastY;

                // Example: with a slop of 16 px, a move of dx 10, dy 12 gives about 15.6 and stays
                // below it, while dx 12, dy 12 gives about 17 and starts the drag; that first
                // delta is then reported in full.
                if (!isDragging) {
                    // Use Pythagoras to see if drag length is larger than
                    // touch slop
                    isDragging = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
                }

                if (isDragging) {
                    // The listener must be non-null here. Each delta is measured from the last
                    // reported point, so successive drags add up to the total movement.
                    gestureListener.onDrag(dx, dy);
                    lastX = x;
                    lastY = y;

                    // The tracker only receives the down, the moves that count as drags, and the
                    // up.
                    if (velocityTracker != null) {
                        velocityTracker.addMovement(ev);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // Recycle Velocity Tracker
                if (null != velocityTracker) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap, or a movement that stayed within the slop, ends without a fling.
                if (isDragging && null != velocityTracker) {
                    lastX = getEventX(ev);
                    lastY = getEventY(ev);

                    // Compute velocity in pixels per second
                    velocityTracker.addMovement(ev);
                    // The argument 1000 sets the units to pixels per second, matching
                    // minFlingVelocity.
                    velocityTracker.computeCurrentVelocity(1000);

                    final float vX = velocityTracker.getXVelocity();
                    final float vY = velocityTracker.getYVelocity();

                    // If the velocity reaches the minimum fling velocity, call
                    // listener
                    if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity) {
                        // Either axis alone can trigger the fling; for example, with a minimum of
                        // 50, vX -30 and vY 80 qualifies. The velocities are passed negated, so a
                        // finger moving right (positive vX) reaches the listener as a negative
                        // velocityX.
                        gestureListener.onFling(lastX, lastY, -vX, -vY);
                    }
                }

                // Recycle Velocity Tracker
                if (null != velocityTracker) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
        }

        // Every event is reported as consumed, whatever its action.
        return true;
    }

    @Override
    public boolean isScaling() {
        // Scaling is not supported at this level; the scaling subclass overrides this.
        return false;
    }

}
