/*
 * Reads its extras, then builds the pager and jumps to the starting image. image_urls must be
 * present, because ImagePagerAdapter calls size on that list.
 */
package com.teldeza.app.module.imagebrowser;

import android.support.v4.view.ViewPager;

import com.teldeza.app.R;
import com.teldeza.base.BaseActivity;

import java.util.List;

/**
 * Full-screen image browser: swipes through "image_urls" from "image_index"; each image zooms.
 */
public class ImagePagerActivity extends BaseActivity {

    private ViewPager imagePager;
    private int imageIndex;
    private List<String> imageUrls;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_image_pager);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initExtras() {
        // Defaults to the first image when no index is given.
        imageIndex = getIntent().getIntExtra("image_index", 0);
        imageUrls = (List<String>) getIntent().getSerializableExtra("image_urls");
    }

    @Override
    public void initViews() {
        imagePager = (ViewPager) findViewById(R.id.image_pager);
    }

    @Override
    public void initData() {
        imagePager.setAdapter(new ImagePagerAdapter(imageUrls));
        // This is set after the adapter so the pager knows the page count; ViewPager clamps an
        // index outside the list to the nearest page.
        imagePager.setCurrentItem(imageIndex);
    }
}
