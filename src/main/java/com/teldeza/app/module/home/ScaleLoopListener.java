/*
 * Chains the endless background pan once the intro animation ends: on end it queues the translate
 * animator before the return animator in the given set and starts the set.
 */
package com.teldeza.app.module.home;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

class ScaleLoopListener implements Animator.AnimatorListener {
	final PersonalFragment fragment;
	final AnimatorSet animatorSet;
	final ObjectAnimator translateAnimator;
	final ObjectAnimator returnAnimator;

	ScaleLoopListener(PersonalFragment fragment, AnimatorSet animatorSet,
			ObjectAnimator translateAnimator, ObjectAnimator returnAnimator) {
		this.fragment = fragment;
		this.animatorSet = animatorSet;
		this.translateAnimator = translateAnimator;
		this.returnAnimator = returnAnimator;
	}

	@Override
	public void onAnimationCancel(Animator animator) {
	}

	@Override
	public void onAnimationEnd(Animator animator) {
		// This runs once per end of the animator it listens to. The intro set starts only once, so
		// the pair is wired a single time.
		animatorSet.play(translateAnimator).before(
				returnAnimator);
		animatorSet.start();
	}

	@Override
	public void onAnimationRepeat(Animator animator) {
	}

	@Override
	public void onAnimationStart(Animator animator) {
	}
}
