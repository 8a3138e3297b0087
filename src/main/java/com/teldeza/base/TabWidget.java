/*
 * Builds a bottom tab bar from the bottom_labels XML attribute. Each label gets one inflated
 * tab_item with an icon from a fixed selector list, its label, its index as a tag and a click
 * listener; the tabs sit in equal-weight columns with tab 0 checked. selectTab later checks the
 * tab whose tag matches, resets the rest and recolors the text both ways. onMeasure keeps exact
 * spec sizes and otherwise falls back to the background's intrinsic height. Without labels no tabs
 * are built.
 */
package com.teldeza.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.teldeza.base.res.R;

import java.util.ArrayList;
import java.util.List;

public class TabWidget extends LinearLayout {

    private CharSequence[] labels;

    /**
     * tab 图标
     */
    private int[] tabIconSelectors = new int[]{R.drawable.tab_index_icon_selector,
            R.drawable.tab_subway_icon_selector,
            R.drawable.tab_heart_icon_selector,
            R.drawable.tab_mine_icon_selector};

    /**
     * Three parallel lists: index i in each refers to the same tab.
     */
    private List<CheckedTextView> tabNameViews = new ArrayList<>();
    private List<View> tabViews = new ArrayList<>();
    private List<ImageView> tabIndicators = new ArrayList<>();
    OnTabSelectedListener onTabSelectedListener;

    public TabWidget(Context context) {
        this(context, null);
    }

    public TabWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TabWidget, defStyle, 0);
        labels = a.getTextArray(R.styleable.TabWidget_bottom_labels);
        if (labels != null && labels.length > 0) {
            // The TypedArray is recycled on both branches before any tab is built.
            a.recycle();
            initTabs(context);
        } else {
            a.recycle();
        }
    }

    private void initTabs(final Context context) {
        setOrientation(HORIZONTAL);
        setBackgroundResource(android.R.color.white);
        LayoutInflater inflater = LayoutInflater.from(context);

        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                , ViewGroup.LayoutParams.MATCH_PARENT);
        // Weight 1 on every tab splits the width left over after their wrap-content widths
        // equally.
        param.weight = 1;
        param.gravity = Gravity.CENTER;

        int LENGTH = labels.length;
        for (int i = 0; i < LENGTH; i++) {
            // Inflated with no parent, so the item's XML root params are ignored and param is used
            // when it is added.
            View view = inflater.inflate(R.layout.tab_item, null);

            CheckedTextView nameView = (CheckedTextView) view.findViewById(R.id.item_name);
            Drawable img = context.getResources().getDrawable(tabIconSelectors[i]);
            nameView.setCompoundDrawablesWithIntrinsicBounds(null, img, null, null);
            nameView.setText(labels[i]);

            ImageView indicateView = (ImageView) view.findViewById(R.id.indicate_img);

            addView(view, param);

            // The index tag is what selectTab compares against, not the list position.
            nameView.setTag(i);
            tabNameViews.add(nameView);
            tabIndicators.add(indicateView);
            tabViews.add(view);
            view.setOnClickListener(new TabClickListener(this, context, i));

            // Text color is set alongside the checked state, the same pair that selectTab updates.
            if (i == 0) {
                nameView.setChecked(true);
                nameView.setTextColor(getResources().getColor(R.color.tab_text_color_selected));
            } else {
                nameView.setChecked(false);
                nameView.setTextColor(getResources().getColor(R.color.tab_text_color_default));
            }
        }
    }

    /**
     * An index with no matching tag leaves every tab unchecked in the default color; e.g. index 2
     * of four tabs checks the third tab only.
     */
    public void selectTab(Context context, int index) {
        int count = tabNameViews.size();
        for (int i = 0; i < count; i++) {
            CheckedTextView item = tabNameViews.get(i);
            int tabIndex = (int) item.getTag();
            if (tabIndex == index) {
                item.setChecked(true);
                item.setTextColor(getResources().getColor(R.color.tab_text_color_selected));
            } else {
                item.setChecked(false);
                item.setTextColor(getResources().getColor(R.color.tab_text_color_default));
            }
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        int measuredWidth = 0;
        int measuredHeight = 0;

        // AT_MOST and UNSPECIFIED count as variable and leave the matching measured value at 0.
        final boolean widthVarible = widthSpecMode != MeasureSpec.EXACTLY;
        final boolean heightVarible = heightSpecMode != MeasureSpec.EXACTLY;

        if (!widthVarible) {
            measuredWidth = widthSpecSize;
        }

        if (!heightVarible) {
            measuredHeight = heightSpecSize;
        }

        // Taken from super.onMeasure, so a variable width still gets the children's width.
        int maxWidth = getMeasuredWidth();
        // initTabs sets a white background; a widget with no labels may have none, which counts as
        // 0. The result is the larger of the exact spec and this height, e.g. an exact 150 px spec
        // with a 120 px background gives 150 px.
        int maxHeight = getBackground() == null ? 0 : getBackground().getIntrinsicHeight();

        // For a variable height, the children's height from super.onMeasure is not used; only the
        // background height counts.
        setMeasuredDimension(Math.max(maxWidth, measuredWidth), Math.max(maxHeight, measuredHeight));

    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.onTabSelectedListener = listener;
    }
}
