package com.teldeza.app.module.imagebrowser;

import android.support.v4.view.ViewPager;

import com.teldeza.app.R;
import com.teldeza.base.BaseActivity;

import java.util.List;

/**
 * 图片浏览：extras "image_index"（起始位置）和 "image_urls"（图片地址列表），每页一张可缩放的图片
 */
public class ImagePagerActivity extends BaseActivity {

    private ViewPager viewPager;
    private int index;
    private List<String> urls;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_image_pager);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initExtras() {
        index = getIntent().getIntExtra("image_index", 0);
        urls = (List<String>) getIntent().getSerializableExtra("image_urls");
    }

    @Override
    public void initViews() {
        viewPager = (ViewPager) findViewById(R.id.image_pager);
    }

    @Override
    public void initData() {
        viewPager.setAdapter(new ImagePagerAdapter(urls));
        viewPager.setCurrentItem(index);
    }
}
