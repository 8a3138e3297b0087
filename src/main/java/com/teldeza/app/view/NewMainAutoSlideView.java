/*
 * Drives a Banner carousel on top of BaseSlideView and overlays a row of page indicator dots.
 * setData hands the list to the base class, then rebuilds one dot per item in a container it
 * creates once and keeps. onPageSelected moves the checked state to the dot for the new page. A
 * tapped banner's target URL goes to Navigator, which falls back to an in-app web view. Slides
 * span the screen width and are 15/32 of it tall, using the same formula in init and
 * getImageHeight.
 */
package com.teldeza.app.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.teldeza.app.R;
import com.teldeza.app.model.config.Banner;
import com.teldeza.app.util.Navigator;
import com.teldeza.app.util.ScreenUtils;
import com.teldeza.base.view.slide.BaseSlideView;
import com.teldeza.base.view.slide.SlideAdapter;

import java.util.List;

public class NewMainAutoSlideView extends BaseSlideView<Banner> {

    /**
     * Null until the first setData with two or more items; afterwards it stays attached, and its
     * child at index i is the dot for page i.
     */
    private LinearLayout indicatorContainer;

    public NewMainAutoSlideView(Context context) {
        super(context);
    }

    public NewMainAutoSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewMainAutoSlideView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onPageSelected(int position) {
        super.onPageSelected(position);
        if (indicatorContainer != null) {
            int count = indicatorContainer.getChildCount();
            // When there are fewer dots than position + 1, such as after a one-item list cleared
            // them, nothing changes.
            if (count > position) {
                for (int i = 0; i < count; i++) {
                    CheckedTextView checkedTextView = (CheckedTextView) indicatorContainer.getChildAt(i);
                    if (checkedTextView != null) {
                        if (position == i) {
                            checkedTextView.setChecked(true);
                        } else {
                            checkedTextView.setChecked(false);
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onItemClick(int position, Banner banner) {
        super.onItemClick(position, banner);
        if (banner != null) {
            if (!TextUtils.isEmpty(banner.getTargetUrl())) {
                try {
                    // A false return means handleUrl did not take the URL. The Activity cast needs
                    // the view's context to be an Activity; a failed cast or navigation error is
                    // only printed.
                    if (!Navigator.handleUrl((Activity) context, banner.getTargetUrl())) {
                        Navigator.openWebView((Activity) context, banner.getTargetUrl(), null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
    @Override
    public void init(Context context){
        // Integer arithmetic truncates: a 1080 px wide screen gives 1080 * 15 / 32 = 506. It is
        // set before super.init runs.
        imageHeight = ScreenUtils.screenWidth * 15 / 32;
        super.init(context);

    }
    @Override
    public void setData(List<Banner> val) {
        super.setData(val);
        // count is read after super.setData; with one item or none the dots are removed, so a lone
        // banner shows no indicator.
        if (count > 1) {
            float density = context.getResources().getDisplayMetrics().density;
            if (indicatorContainer == null) {
                indicatorContainer = new LinearLayout(getContext());
                RelativeLayout.LayoutParams containerParam = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                containerParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                containerParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                containerParam.rightMargin = ScreenUtils.dpToPx(10.0F, density);
                containerParam.bottomMargin = ScreenUtils.dpToPx(10.0F, density);
                addView(indicatorContainer, containerParam);
            }
            // Cleared on every call so a second setData does not add dots after the old ones.
            indicatorContainer.removeAllViews();

            for (int i = 0; i < count; i++) {
                CheckedTextView indicator = new CheckedTextView(getContext());
                int size = ScreenUtils.dpToPx(8.0F, density);
                LinearLayout.LayoutParams dotParam = new LinearLayout.LayoutParams(size, size);
                dotParam.gravity = Gravity.CENTER_VERTICAL;
                dotParam.leftMargin = dotParam.rightMargin = ScreenUtils.dpToPx(3.0F, density);
                indicator.setBackgroundResource(R.drawable.slideview_indicator_selector);
                // Disabled, so the dot is display-only; setChecked is the only state this class
                // changes on it.
                indicator.setEnabled(false);
                indicatorContainer.addView(indicator, dotParam);
                if (i == 0) {
                    indicator.setChecked(true);
                } else {
                    indicator.setChecked(false);
                }
            }
        } else if (indicatorContainer != null) {
            indicatorContainer.removeAllViews();
        }
    }

    @Override
    public SlideAdapter getAdapter() {
        return new BannerViewAdapter(this);
    }

    @Override
    protected int getImageHeight() {
        return ScreenUtils.screenWidth * 15 / 32;
    }

    @Override
    public int getImageWidth() {
        return ScreenUtils.screenWidth;
    }

}
