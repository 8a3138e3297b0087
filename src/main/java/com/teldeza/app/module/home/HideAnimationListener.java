/*
 * Completes the hiding of the category list. When the hide animation ends it sets the list GONE;
 * the start and repeat callbacks do nothing.
 */
package com.teldeza.app.module.home;

import android.view.View;
import android.view.animation.Animation;

/**
 * 过滤商户分类动画效果过程监听器
 */
class HideAnimationListener implements Animation.AnimationListener {
    final SurroundFragment fragment;

    HideAnimationListener(SurroundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE takes the list out of the layout, which INVISIBLE would not.
        fragment.groupRecycler.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
