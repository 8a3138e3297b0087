/*
 * Supplies the pages of a BaseSlideView's pager. The subclass builds each page view, and this
 * adapter adds it to the container, gives it a click that hands the position and its data item to
 * the slide view's onItemClick, and removes it on destroy. The count and the data are read from
 * the slide view's count and dataList fields, so the adapter keeps no list of its own.
 */
package com.teldeza.base.view.slide;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * BaseSlideView 的页面 Adapter：子类用 createView 创建每一页，点击页面回调 BaseSlideView.onItemClick
 */
public abstract class SlideAdapter extends PagerAdapter {

    private final BaseSlideView slideView;

    public SlideAdapter(BaseSlideView slideView) {
        this.slideView = slideView;
    }

    protected abstract View createView(int position);

    /**
     * Positions at or past dataList's end give null instead of throwing, so a count above the list
     * size yields null items.
     */
    public Object getItem(int position) {
        return position < slideView.dataList.size() ? slideView.dataList.get(position) : null;
    }

    @Override
    public int getCount() {
        return slideView.count;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = createView(position);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slideView.onItemClick(position, getItem(position));
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // 数据更换后重建所有页面
        return POSITION_NONE;
    }
}
