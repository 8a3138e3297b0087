/*
 * Shows or hides the fragment's merchant category list when the filter checkbox toggles, and
 * colours the checkbox text red while it is checked.
 */
package com.teldeza.app.module.home;

import android.view.View;
import android.widget.CompoundButton;

import com.teldeza.app.R;
import com.teldeza.app.util.CommonUtils;

class FilterCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final SurroundFragment fragment;

    FilterCheckedListener(SurroundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Showing sets VISIBLE at once. Hiding only starts hideAnimation, and
        // HideAnimationListener sets GONE when the animation ends, so the list stays on screen
        // while it animates out.
        if (isChecked) {
            CommonUtils.startAnimation(fragment.getActivity(), fragment.groupRecycler, R.anim.shop_type_show);
            fragment.groupRecycler.setVisibility(View.VISIBLE);
            fragment.filterCheckBox.setTextColor(fragment.getResources().getColor(R.color.red));
        } else {
            fragment.groupRecycler.startAnimation(fragment.hideAnimation);
            // Unchecking restores the normal text colour at the start of the hide animation, not
            // at its end.
            fragment.filterCheckBox.setTextColor(fragment.getResources().getColor(R.color.mc_text_color));
        }
    }
}
