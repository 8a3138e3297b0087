/*
 * Keeps baseMatrix, which fits the drawable into the view, and suppMatrix, which holds the user's
 * zoom and pan; their product is set as the image matrix. The detector, created with this view as
 * its listener, drives onDrag, onScale and onFling. Each change passes through
 * checkAndDisplayMatrix, which centres or clamps the picture and records scrollEdge for onDrag. A
 * fling runs as a FlingRunnable, reposted each frame until its scroller ends or a new touch stops
 * it.
 */
package com.teldeza.app.module.imagebrowser.zoom;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

import com.teldeza.app.module.imagebrowser.gesture.GestureDetector;
import com.teldeza.app.module.imagebrowser.gesture.GestureDetectorFactory;
import com.teldeza.app.module.imagebrowser.gesture.OnGestureListener;
import com.teldeza.app.module.imagebrowser.scroller.ScrollerBase;

/**
 * ImageView that fits its picture in the view, then zooms by pinch (1x to 3x), drags and flings it.
 * While the picture's edge is reached the parent (the pager) may take the swipe.
 */
public class ZoomImageView extends ImageView implements OnGestureListener, View.OnTouchListener {
    /**
     * Zooming in stops once getScale reaches MAX_SCALE. A pinch may go below MIN_SCALE, and
     * releasing there resets the zoom.
     */
    static final float MIN_SCALE = 1f, MAX_SCALE = 3f;
    /**
     * Records the last horizontal check. EDGE_BOTH means the picture fits the width. EDGE_LEFT or
     * EDGE_RIGHT means a gap on that side was just closed. EDGE_NONE covers every other case.
     */
    static final int EDGE_NONE = -1, EDGE_LEFT = 0, EDGE_RIGHT = 1, EDGE_BOTH = 2;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    /**
     * Reused on each call, so getDisplayRect always returns the same object, and the next call
     * changes its contents.
     */
    private final RectF displayRect = new RectF();
    private final float[] values = new float[9];
    private GestureDetector detector;
    private FlingRunnable flingRunnable;
    private int scrollEdge = EDGE_BOTH;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setScaleType(ScaleType.MATRIX);
        setOnTouchListener(this);
        detector = GestureDetectorFactory.create(context, this);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateBaseMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBaseMatrix();
    }

    /**
     * Current zoom relative to the fitted picture.
     */
    public float getScale() {
        // Only uniform scales and translations are posted to suppMatrix, so its x scale is the
        // whole zoom factor.
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    public RectF getDisplayRect() {
        Drawable d = getDrawable();
        if (d == null || baseMatrix == null) {
            return null;
        }
        displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        getDrawMatrix().mapRect(displayRect);
        return displayRect;
    }

    private Matrix getDrawMatrix() {
        drawMatrix.set(baseMatrix);
        // The base matrix is applied first, then supp, so zoom focus points and pan offsets in
        // suppMatrix are in view pixels.
        drawMatrix.postConcat(suppMatrix);
        return drawMatrix;
    }

    private void updateBaseMatrix() {
        // Runs from the super constructor too, before the fields exist.
        Drawable d = getDrawable();
        if (baseMatrix == null || d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0
                || getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        // CENTER keeps the aspect ratio. A 2000 × 1000 image in a 1000 × 1500 view scales by 0.5
        // to 1000 × 500 and is placed 500 down from the top.
        baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        // Resetting here discards any earlier zoom and pan whenever the drawable or the view size
        // changes.
        suppMatrix.reset();
        checkAndDisplayMatrix();
    }

    private void checkAndDisplayMatrix() {
        RectF rect = getDisplayRect();
        if (rect == null) {
            return;
        }
        float dx = 0, dy = 0;
        int viewWidth = getWidth(), viewHeight = getHeight();
        // Vertically, a picture no taller than the view is centred, and a taller one is pulled so
        // that no gap shows above or below.
        if (rect.height() <= viewHeight) {
            dy = (viewHeight - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < viewHeight) {
            dy = viewHeight - rect.bottom;
        }
        if (rect.width() <= viewWidth) {
            // For a 1080-wide view and an 800-wide picture at left 100: (1080 − 800) / 2 − 100 =
            // 40, which moves the picture to left 140.
            dx = (viewWidth - rect.width()) / 2 - rect.left;
            scrollEdge = EDGE_BOTH;
        } else if (rect.left > 0) {
            dx = -rect.left;
            scrollEdge = EDGE_LEFT;
        } else if (rect.right < viewWidth) {
            dx = viewWidth - rect.right;
            scrollEdge = EDGE_RIGHT;
        } else {
            scrollEdge = EDGE_NONE;
        }
        suppMatrix.postTranslate(dx, dy);
        setImageMatrix(getDrawMatrix());
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        if (getDrawable() == null) {
            return false;
        }
        ViewParent parent = getParent();
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // The picture gets the gesture first; onDrag hands it back at an edge.
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                // A new touch stops a running fling; the posted runnable then finds its scroller
                // finished and stops reposting.
                if (flingRunnable != null) {
                    flingRunnable.scroller.forceFinished(true);
                    flingRunnable = null;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps back to the fitted picture after a pinch that ended below the fitted size.
                if (getScale() < MIN_SCALE) {
                    suppMatrix.reset();
                    checkAndDisplayMatrix();
                }
                break;
        }
        return detector.onTouchEvent(ev);
    }

    @Override
    public void onDrag(float dx, float dy) {
        if (detector.isScaling()) {
            return;
        }
        suppMatrix.postTranslate(dx, dy);
        checkAndDisplayMatrix();
        ViewParent parent = getParent();
        // The parent may intercept when the picture fits the width, or when a gap on one side was
        // just closed and the drag moved toward that side by at least one pixel, for example
        // dragging right while flush left.
        if (parent != null && (scrollEdge == EDGE_BOTH || (scrollEdge == EDGE_LEFT && dx >= 1f)
                || (scrollEdge == EDGE_RIGHT && dx <= -1f))) {
            parent.requestDisallowInterceptTouchEvent(false);
        }
    }

    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {
        flingRunnable = new FlingRunnable(getContext());
        flingRunnable.fling(getWidth(), getHeight(), (int) velocityX, (int) velocityY);
        post(flingRunnable);
    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        // The cap is checked before the step is applied, so a step of 1.1 from 2.9 lands at 3.19.
        // Zooming out is never blocked here.
        if (getScale() < MAX_SCALE || scaleFactor < 1f) {
            suppMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
            checkAndDisplayMatrix();
        }
    }

    /**
     * Moves the picture along the scroller's fling, one frame at a time.
     */
    class FlingRunnable implements Runnable {
        final ScrollerBase scroller;
        int currentX, currentY;

        FlingRunnable(Context context) {
            scroller = ScrollerBase.getScroller(context);
        }

        void fling(int viewWidth, int viewHeight, int velocityX, int velocityY) {
            RectF rect = getDisplayRect();
            if (rect == null) {
                return;
            }
            // Scroller coordinates are the negated picture offset. For a 2000-wide picture at left
            // −300 in a 1080-wide view, startX is 300 and the range is 0 to 920.
            int startX = Math.round(-rect.left), startY = Math.round(-rect.top);
            int minX = startX, maxX = startX, minY = startY, maxY = startY;
            if (viewWidth < rect.width()) {
                minX = 0;
                maxX = Math.round(rect.width() - viewWidth);
            }
            if (viewHeight < rect.height()) {
                minY = 0;
                maxY = Math.round(rect.height() - viewHeight);
            }
            currentX = startX;
            currentY = startY;
            // No fling is started when both start values already equal their maxima.
            if (startX != maxX || startY != maxY) {
                scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, 0, 0);
            }
        }

        @Override
        public void run() {
            if (scroller.isFinished()) {
                return;
            }
            if (scroller.isScrolling()) {
                int newX = scroller.getCurrX(), newY = scroller.getCurrY();
                // Moves the picture by the change since the last frame, with the sign flipped
                // because scroller positions are negated offsets.
                suppMatrix.postTranslate(currentX - newX, currentY - newY);
                checkAndDisplayMatrix();
                currentX = newX;
                currentY = newY;
                postOnAnimation(this);
            }
        }
    }
}
