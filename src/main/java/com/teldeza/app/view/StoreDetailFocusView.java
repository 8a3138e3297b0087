/*
 * Shows a carousel of image URL strings over BaseSlideView, with a row of indicator dots at the
 * bottom right. setData passes the list to the base class and then rebuilds one dot per item,
 * creating the dot container once. onPageSelected checks the dot matching the new page and
 * unchecks the rest. Taps add no behavior beyond the base class.
 */
package com.teldeza.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.teldeza.app.R;
import com.teldeza.app.util.ScreenUtils;
import com.teldeza.base.view.slide.BaseSlideView;
import com.teldeza.base.view.slide.SlideAdapter;

import java.util.List;

public class StoreDetailFocusView extends BaseSlideView<String> {

    /**
     * Attached on the first setData with more than one item and reused after that; child i is the
     * dot for page i.
     */
    private LinearLayout indicatorContainer;

    public StoreDetailFocusView(Context context) {
        super(context);
    }

    public StoreDetailFocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StoreDetailFocusView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onPageSelected(int position) {
        super.onPageSelected(position);
        if (indicatorContainer != null) {
            int count = indicatorContainer.getChildCount();
            // The guard skips the update when position has no dot, e.g. page 0 while the container
            // was emptied for a single item.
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
    protected void onItemClick(int position, String url) {
        super.onItemClick(position, url);
    }
    @Override
    public void init(Context context){
        // Same 15/32 of screen width as getImageHeight, e.g. a 720 px screen gives 720 * 15 / 32 =
        // 337 after truncation; it is assigned before super.init.
        imageHeight = ScreenUtils.screenWidth * 15 / 32;
        super.init(context);

    }
    @Override
    public void setData(List<String> val) {
        super.setData(val);
        // With zero or one item, any earlier dots are removed below and the container stays
        // attached but empty.
        if (count > 1) {
            float density = context.getResources().getDisplayMetrics().density;
            if (indicatorContainer == null) {
                indicatorContainer = new LinearLayout(getContext());
                RelativeLayout.LayoutParams containerParam = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                containerParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                containerParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                // The 10 dp margins keep the dots off the bottom-right corner; dpToPx uses the
                // display density read above.
                containerParam.rightMargin = ScreenUtils.dpToPx(10.0F, density);
                containerParam.bottomMargin = ScreenUtils.dpToPx(10.0F, density);
                addView(indicatorContainer, containerParam);
            }
            indicatorContainer.removeAllViews();

            for (int i = 0; i < count; i++) {
                CheckedTextView indicator = new CheckedTextView(getContext());
                int size = ScreenUtils.dpToPx(8.0F, density);
                LinearLayout.LayoutParams dotParam = new LinearLayout.LayoutParams(size, size);
                dotParam.gravity = Gravity.CENTER_VERTICAL;
                dotParam.leftMargin = dotParam.rightMargin = ScreenUtils.dpToPx(3.0F, density);
                indicator.setBackgroundResource(R.drawable.slideview_indicator_selector);
                indicator.setEnabled(false);
                indicatorContainer.addView(indicator, dotParam);
                // The first dot starts checked; onPageSelected moves the check as pages change.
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
        // Each call returns a new adapter bound to this view.
        return new StoreDetailFocusAdapter(this);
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
