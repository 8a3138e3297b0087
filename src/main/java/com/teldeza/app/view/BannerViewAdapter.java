/*
 * Builds one center-cropped ImageView per carousel slide for the owning NewMainAutoSlideView. It
 * takes a Banner from the base adapter's getItem and loads its image URL through the shared
 * ImageLoader, with a default banner placeholder.
 */
package com.teldeza.app.view;

import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.teldeza.app.R;
import com.teldeza.app.model.config.Banner;
import com.teldeza.app.util.CommonUtils;
import com.teldeza.base.view.slide.SlideAdapter;

/* package */class BannerViewAdapter extends SlideAdapter {
    final NewMainAutoSlideView owner;

    /* package */BannerViewAdapter(NewMainAutoSlideView view) {
        super(view);
        this.owner = view;
    }

    @Override
    protected View createView(int position) {
        ImageView ret = new ImageView(owner.getContext());
        ret.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Banner item = (Banner) getItem(position);
        // A null item still returns the blank ImageView instead of failing.
        if (item != null) {
            ImageLoader.getInstance().displayImage(item.getImgUrl(), ret, CommonUtils.getDisplayOptions(R.drawable.default_banner));
        }
        return ret;
    }
}
