/*
 * Creates one center-cropped ImageView per slide of StoreDetailFocusView, whose items are plain
 * image URL strings. Each URL is loaded through the shared ImageLoader with the default banner
 * placeholder.
 */
package com.teldeza.app.view;

import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.teldeza.app.R;
import com.teldeza.app.util.CommonUtils;
import com.teldeza.base.view.slide.SlideAdapter;

/* package */class StoreDetailFocusAdapter extends SlideAdapter {
    final StoreDetailFocusView owner;

    /* package */StoreDetailFocusAdapter(StoreDetailFocusView view) {
        super(view);
        this.owner = view;
    }

    @Override
    protected View createView(int position) {
        ImageView ret = new ImageView(owner.getContext());
        ret.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The item is passed to displayImage as is, with no null check.
        String item = (String) getItem(position);
        ImageLoader.getInstance().displayImage(item, ret, CommonUtils.getDisplayOptions(R.drawable.default_banner));
        return ret;
    }
}
