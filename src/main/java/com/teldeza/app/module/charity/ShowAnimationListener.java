/*
 * Drives the detail screen's entry. As the poster slides up it grows and the content is hidden.
 * When the slide ends, a blurred copy of the poster becomes the details panel's background and the
 * panel slides in.
 */
package com.teldeza.app.module.charity;

import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.teldeza.app.R;
import com.teldeza.app.util.BlurUtils;

class ShowAnimationListener implements Animation.AnimationListener {

    final CharityDetailActivity activity;

    ShowAnimationListener(CharityDetailActivity charityDetailActivity) {
        activity = charityDetailActivity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        int blurRadius = 15;
        float sampling = 200.0f;

        // Needs the poster's drawable to be a BitmapDrawable at this point, since the blur is made
        // from whatever bitmap the poster shows when the slide ends.
        Bitmap bitmap = ((BitmapDrawable) activity.posterImage.getDrawable()).getBitmap();
        // Shrinks the bitmap to 200 by 200 pixels whatever its aspect ratio, so the blur works on
        // few pixels; the background then stretches it back to the panel size.
        bitmap = Bitmap.createScaledBitmap(bitmap, (int) sampling, (int) sampling, false);
        bitmap = BlurUtils.blur(bitmap, blurRadius, false);

        activity.detailPanel.setBackgroundDrawable(new BitmapDrawable(
                activity.getResources(), bitmap));
        activity.detailPanel.setVisibility(View.VISIBLE);
        activity.detailPanel.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.charity_detail_panel_in));

        activity.closeButton.setVisibility(View.VISIBLE);
        activity.contentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        ObjectAnimator anim = ObjectAnimator.ofInt(new HeightWrapper(activity.posterImage),
                "height", (int) (activity.imageHeight * 1.4));
        anim.setDuration(300).start();

        activity.closeButton.setVisibility(View.INVISIBLE);
        activity.contentLayout.setVisibility(View.INVISIBLE);
    }
}
