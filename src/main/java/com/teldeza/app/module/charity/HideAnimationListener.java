/*
 * Ends the detail screen's exit animation. It hides the content and the close button while the
 * poster slides back, then finishes the activity.
 */
package com.teldeza.app.module.charity;

import android.view.View;
import android.view.animation.Animation;

class HideAnimationListener implements Animation.AnimationListener {

    final CharityDetailActivity activity;

    HideAnimationListener(CharityDetailActivity charityDetailActivity) {
        activity = charityDetailActivity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.finish();
        // Zero resources turn off the default transition, so only the poster animation is seen.
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.contentLayout.setVisibility(View.INVISIBLE);
        activity.closeButton.setVisibility(View.INVISIBLE);
    }
}
