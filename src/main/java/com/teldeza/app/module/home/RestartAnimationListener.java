/*
 * Restarts the given animator set each time an animator it listens to ends. Attached to the pan
 * set itself, it repeats that set without end, and every cycle begins inside the previous cycle's
 * end callback.
 */
package com.teldeza.app.module.home;

import android.animation.Animator;
import android.animation.AnimatorSet;

class RestartAnimationListener implements Animator.AnimatorListener {
	final PersonalFragment fragment;
	final AnimatorSet animatorSet;

	RestartAnimationListener(PersonalFragment fragment, AnimatorSet animatorSet) {
		this.fragment = fragment;
		this.animatorSet = animatorSet;
	}

	@Override
	public void onAnimationCancel(Animator animator) {
	}

	@Override
	public void onAnimationEnd(Animator animator) {
		animatorSet.start();
	}

	@Override
	public void onAnimationRepeat(Animator animator) {
	}

	@Override
	public void onAnimationStart(Animator animator) {
	}
}
