/*
 * Has only the constructor that takes an AttributeSet, so it is built from an XML layout.
 * Returning false leaves the failing event to the child page, which keeps handling the pinch.
 */
package com.teldeza.app.module.imagebrowser;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager throws IllegalArgumentException ("pointerIndex out of range") when a pinch on a
 * zoomable page ends; such an event is simply not intercepted.
 */
public class ImageViewPager extends ViewPager {

    public ImageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
