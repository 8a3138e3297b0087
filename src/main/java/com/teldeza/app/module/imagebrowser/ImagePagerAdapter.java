/*
 * Creates one ZoomImageView for each page, sized to fill the pager, and asks Universal Image
 * Loader to fill it asynchronously with img_default as the placeholder. The view also serves as
 * its page key.
 */
package com.teldeza.app.module.imagebrowser;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.teldeza.app.R;
import com.teldeza.app.module.imagebrowser.zoom.ZoomImageView;
import com.teldeza.app.util.CommonUtils;

import java.util.List;

/**
 * One zoomable image per URL.
 */
class ImagePagerAdapter extends PagerAdapter {

    /**
     * This is the caller's list itself, not a copy, so any change to it must be followed by
     * notifyDataSetChanged.
     */
    private final List<String> imageUrls;

    ImagePagerAdapter(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ZoomImageView imageView = new ZoomImageView(container.getContext());
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // When the loaded drawable is set, ZoomImageView recomputes its fit, so the picture starts
        // centred.
        ImageLoader.getInstance().displayImage(imageUrls.get(position), imageView,
                CommonUtils.getDisplayOptions(R.drawable.img_default));
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
