/*
 * Launches the image browser with three image URLs from the test server and start index 1, then
 * drives it with hand-built touch events. A swipe at the fitted scale is taken by the ViewPager
 * and moves to page 2. A two-finger spread zooms the ZoomImageView, and a slow one-finger drag at
 * that zoom moves the image's translation while the pager stays. A fast move followed by a lift
 * flings the picture further, but it stays within its edges. The fields down and time carry the
 * gesture's down time and last event time between touch calls, so each event of a gesture is later
 * than the one before.
 */
package com.teldeza.app.module.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;

import com.teldeza.app.AppTest;
import com.teldeza.app.R;
import com.teldeza.app.module.imagebrowser.ImagePagerActivity;
import com.teldeza.app.module.imagebrowser.zoom.ZoomImageView;

import org.junit.Test;

import java.util.ArrayList;

/** Issue 5, job 2: the image browser pages from the given index; pinch zooms, drag and fling move the picture. */
public class ImagePagerTest extends AppTest {
    /**
     * ACTION_DOWN resets down; time grows 10 ms per event, and a test may add more to slow a drag.
     */
    private long down, time;

    @Test
    public void pagesFromTheIndexThenPinchDragAndFlingMoveThePicture() {
        ArrayList<String> urls = new ArrayList<>();
        for (String n : new String[] {"p2_a", "p2_b", "p3_a"}) urls.add(server.baseUrl() + "/img/" + n + ".png");
        ImagePagerActivity a = launch(ImagePagerActivity.class,
                new Intent().putExtra("image_index", 1).putExtra("image_urls", urls));
        // One 20 ms frame lets the pager lay out its pages.
        advance(20);
        ViewPager pager = a.findViewById(R.id.image_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        // At the fitted size a horizontal drag is handed to the pager: the next image.
        loaded(pager);
        // The swipe runs from x = 260 to 40 in 20 px steps: 11 moves, 220 px to the left.
        swipe(pager, 260, 40);
        // 60 frames of 16 ms come to 960 ms, and calling computeScroll each frame moves the
        // pager's scroller on.
        for (int i = 0; i < 60; i++) {   // the frames that draw the pager and move it on
            advance(16);
            pager.computeScroll();
        }
        assertEquals(2, pager.getCurrentItem());

        // The image is looked up again, because the current page is now page 2.
        ZoomImageView image = loaded(pager);
        float cx = image.getWidth() / 2f, cy = image.getHeight() / 2f;
        assertEquals(1f, image.getScale(), 0.01f);
        // Pinch: two fingers, more than the platform's minimum span apart, move apart.
        touch(pager, MotionEvent.ACTION_DOWN, cx, cy - 100);
        // Pointer index 1 is shifted into the action. The second finger lands 200 px below the
        // first.
        touch(pager, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx, cy - 100, cx, cy + 100);
        // The fingers spread from 220 to 400 px apart, since d runs from 110 to 200 on each side.
        for (int d = 110; d <= 200; d += 10) touch(pager, MotionEvent.ACTION_MOVE, cx, cy - d, cx, cy + d);
        touch(pager, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx, cy - 200, cx, cy + 200);
        touch(pager, MotionEvent.ACTION_UP, cx, cy - 200);
        // One second lets any animation after the gesture finish before the scale is read.
        advance(1000);
        float scale = image.getScale();
        assertTrue("zoomed in: " + scale, scale > 1.3f && scale <= 3.2f);
        assertEquals(2, pager.getCurrentItem());

        // Drag right: the zoomed picture follows the finger, the pager stays.
        float left = translateX(image);
        touch(pager, MotionEvent.ACTION_DOWN, cx, cy);
        for (int i = 1; i <= 3; i++) {
            // Each move comes 110 ms after the last, unlike the fling below, whose moves are only
            // 10 ms apart.
            time += 100;
            touch(pager, MotionEvent.ACTION_MOVE, cx + 10 * i, cy);
        }
        // Three moves of 10 px shift the translation by 30 px, within 1 px.
        assertEquals(left + 30, translateX(image), 1f);
        touch(pager, MotionEvent.ACTION_UP, cx + 30, cy);
        advance(1000);
        assertEquals(2, pager.getCurrentItem());

        // Fling left: the picture goes on moving after the finger lifts, within its edges.
        touch(pager, MotionEvent.ACTION_DOWN, cx + 60, cy);
        // Four moves of 20 px each, 10 ms apart, take the finger 80 px to the left quickly.
        for (int i = 1; i <= 4; i++) touch(pager, MotionEvent.ACTION_MOVE, cx + 60 - 20 * i, cy);
        touch(pager, MotionEvent.ACTION_UP, cx - 20, cy);
        // The translation at the moment of lifting is kept so that movement after the lift can be
        // measured.
        float lifted = translateX(image);
        advance(1000);
        float flung = translateX(image);
        assertTrue("flung from " + lifted + " to " + flung, flung < lifted - 5);
        // The shown rectangle's right edge still reaches the view's right edge, within 1 px, so
        // the fling stopped at the picture's edge.
        assertTrue(image.getDisplayRect().right >= image.getWidth() - 1);
        assertEquals(scale, image.getScale(), 0.01f);
    }

    /** The image on the current page, once the loader has put the picture there. */
    private static ZoomImageView loaded(ViewPager pager) {
        ZoomImageView[] found = new ZoomImageView[1];
        waitFor("the picture", () -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                View c = pager.getChildAt(i);
                // The page in view is the child whose left equals the pager's scrollX. Only a
                // drawable of intrinsic width 64 counts as loaded.
                if (c.getLeft() == pager.getScrollX() && c instanceof ZoomImageView && ((ZoomImageView) c).getDrawable() != null
                        && ((ZoomImageView) c).getDrawable().getIntrinsicWidth() == 64) found[0] = (ZoomImageView) c;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static float translateX(ZoomImageView image) {
        float[] v = new float[9];
        // The image matrix is copied before its values are read, and MTRANS_X is the horizontal
        // translation.
        new Matrix(image.getImageMatrix()).getValues(v);
        return v[Matrix.MTRANS_X];
    }

    private void swipe(View v, float from, float to) {
        float y = v.getHeight() / 2f;
        touch(v, MotionEvent.ACTION_DOWN, from, y);
        // The moves start at from − 20 and step down by 20 px while x is not below to.
        for (float x = from - 20; x >= to; x -= 20) touch(v, MotionEvent.ACTION_MOVE, x, y);
        touch(v, MotionEvent.ACTION_UP, to, y);
    }

    /** One touch event with a pointer per (x, y) pair, 10 ms after the last. */
    private void touch(View v, int action, float... xy) {
        // An ACTION_DOWN starts a new gesture, so both times are reset to the current clock.
        if (action == MotionEvent.ACTION_DOWN) down = time = SystemClock.uptimeMillis();
        time += 10;
        // Each (x, y) pair is one pointer: 4 values give pointers with ids 0 and 1.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        // All pointers go into one event, which is recycled after it has been dispatched.
        MotionEvent e = MotionEvent.obtain(down, time, action, n, props, coords, 0, 0, 1, 1, 0, 0,
                InputDevice.SOURCE_TOUCHSCREEN, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }
}
