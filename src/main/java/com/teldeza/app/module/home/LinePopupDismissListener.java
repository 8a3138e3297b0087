/*
 * When SurroundFragment's line popup closes, resets the fragment's arrow icon to the down-arrow
 * drawable.
 */
package com.teldeza.app.module.home;

import android.widget.PopupWindow;

import com.teldeza.app.R;
import com.teldeza.app.util.CommonUtils;

class LinePopupDismissListener implements PopupWindow.OnDismissListener {
    
    final SurroundFragment fragment;
    
    LinePopupDismissListener(SurroundFragment surroundFragment) {
        this.fragment = surroundFragment;
    }

    @Override
    public void onDismiss() {
        CommonUtils.setArrowIcon(fragment.getActivity(), fragment.arrowIcon, R.drawable.ico_arrow_down);
    }

}
