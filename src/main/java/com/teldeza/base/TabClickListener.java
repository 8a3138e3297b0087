/*
 * One instance per tab, holding that tab's index. A tap first calls selectTab on the TabWidget,
 * then notifies the widget's onTabSelectedListener if one is set, so the listener runs after
 * selectTab has finished.
 */
package com.teldeza.base;

import android.content.Context;
import android.view.View;

/**
 * 底部 tab 点击：选中该 tab 并通知 OnTabSelectedListener
 */
class TabClickListener implements View.OnClickListener {

    final TabWidget widget;
    final Context context;
    final int index;

    TabClickListener(TabWidget widget, Context context, int index) {
        this.widget = widget;
        this.context = context;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        widget.selectTab(context, index);
        if (widget.onTabSelectedListener != null) {
            widget.onTabSelectedListener.onTabSelected(index);
        }
    }
}
