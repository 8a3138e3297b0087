/*
 * An image carousel. init builds a ViewPager sized by getImageWidth and getImageHeight and asks
 * the subclass for its SlideAdapter. setData swaps the list, goes back to page 0 and restarts the
 * timer. slideTask moves one page forward every 4000 ms, wrapping from the last page to the first,
 * and reposts itself until stopSlide or setAutoPlay(false) removes it.
 */
package com.teldeza.base.view.slide;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图基类：内部一个 ViewPager，页面由子类的 SlideAdapter 创建。自动播放时每隔 4 秒翻到下一页，最后一页后回到第一页。
 */
public abstract class BaseSlideView<T> extends RelativeLayout {

    /**
     * Milliseconds between automatic page turns.
     */
    private static final long SLIDE_INTERVAL = 4000;

    protected Context context;
    protected int imageHeight;
    protected int count;
    /**
     * setData replaces it with an empty list when given null, so it is never null.
     */
    List<T> dataList = new ArrayList<>();
    private ViewPager viewPager;
    private SlideAdapter adapter;
    private boolean autoPlay = true;

    private final Runnable slideTask = new Runnable() {
        @Override
        public void run() {
            // With 0 or 1 pages nothing moves, but the task keeps rescheduling. With 3 pages, page
            // 2 goes to (2 + 1) % 3 = 0.
            if (count > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
            }
            postDelayed(this, SLIDE_INTERVAL);
        }
    };

    public BaseSlideView(Context context) {
        super(context);
        init(context);
    }

    public BaseSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseSlideView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void init(Context context) {
        this.context = context;
        viewPager = new ViewPager(context);
        // init runs from this class's constructor, so getAdapter and getImageHeight run before any
        // subclass field initializer or constructor body; overrides must not rely on those.
        adapter = getAdapter();
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                BaseSlideView.this.onPageSelected(position);
            }
        });
        // Unless a subclass overrides getImageHeight, imageHeight is still 0 here, and that
        // becomes the pager's height.
        addView(viewPager, new LayoutParams(getImageWidth(), getImageHeight()));
    }

    /**
     * 设置数据并回到第一页；允许自动播放时开始播放
     */
    public void setData(List<T> list) {
        // The list is kept by reference, not copied.
        dataList = list == null ? new ArrayList<T>() : list;
        count = dataList.size();
        adapter.notifyDataSetChanged();
        // Passing false jumps to the first page without the scroll animation.
        viewPager.setCurrentItem(0, false);
        if (autoPlay) {
            startSlide();
        }
    }

    public void startSlide() {
        // Removing first keeps at most one pending slideTask, so repeated calls do not speed up
        // the carousel.
        removeCallbacks(slideTask);
        if (autoPlay) {
            postDelayed(slideTask, SLIDE_INTERVAL);
        }
    }

    public void stopSlide() {
        removeCallbacks(slideTask);
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        // Turning autoplay back on does not restart the timer; startSlide or setData has to be
        // called.
        if (!autoPlay) {
            stopSlide();
        }
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    protected void onPageSelected(int position) {
    }

    protected void onItemClick(int position, T item) {
    }

    public abstract SlideAdapter getAdapter();

    protected int getImageHeight() {
        return imageHeight;
    }

    public int getImageWidth() {
        return LayoutParams.MATCH_PARENT;
    }
}
