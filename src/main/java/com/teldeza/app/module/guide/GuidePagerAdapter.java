/*
 * Builds each page on demand as an ImageView stretched with FIT_XY, which ignores the aspect
 * ratio, and uses that view itself as the page key.
 */
package com.teldeza.app.module.guide;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * One full-screen image per guide page.
 */
class GuidePagerAdapter extends PagerAdapter {

    final AppGuideActivity activity;

    GuidePagerAdapter(AppGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return AppGuideActivity.PAGES.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page is its own key, so the match is by identity.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView page = new ImageView(activity);
        page.setScaleType(ImageView.ScaleType.FIT_XY);
        page.setImageResource(AppGuideActivity.PAGES[position]);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem added, so the container holds only the pages the
        // pager still keeps.
        container.removeView((View) object);
    }
}
