/*
 * Set up through the BaseActivity hooks. initViews finds the pager and the button, which initData
 * and initListeners then use, so both must run after it. PAGES is shared with GuidePagerAdapter,
 * and the start button shows only on the last page.
 */
package com.teldeza.app.module.guide;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.teldeza.app.MainActivity;
import com.teldeza.app.R;
import com.teldeza.app.util.PreferenceHelper;
import com.teldeza.base.BaseActivity;

/**
 * First-run guide: a few pages to swipe through; the last one has the button that opens the main
 * screen. Showing it writes the flag that CommonUtils.isFirstRun reads, so the next start skips it.
 */
public class AppGuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    static final int[] PAGES = {R.drawable.guide_page_1, R.drawable.guide_page_2, R.drawable.guide_page_3};

    private ViewPager pager;
    private Button startButton;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_app_guide);
    }

    @Override
    public void initViews() {
        pager = (ViewPager) findViewById(R.id.guide_pager);
        startButton = (Button) findViewById(R.id.guide_start);
    }

    @Override
    public void initData() {
        // The flag is written as soon as the guide is displayed, before any swipe, so leaving the
        // guide early still counts.
        PreferenceHelper.putBoolean("isFirstRun", false);
        pager.setAdapter(new GuidePagerAdapter(this));
    }

    @Override
    public void initListeners() {
        pager.addOnPageChangeListener(this);
        startButton.setOnClickListener(this);
    }

    @Override
    public void onPageSelected(int position) {
        // With three pages, only index 2 shows the button. onPageSelected does not fire for the
        // first page shown, so the button's state before any swipe comes from the layout.
        startButton.setVisibility(position == PAGES.length - 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onClick(View v) {
        startActivity(new Intent(this, MainActivity.class));
        // finish removes the guide from the back stack, so pressing Back on the main screen does
        // not return to it.
        finish();
    }
}
