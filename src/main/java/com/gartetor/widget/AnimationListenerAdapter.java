/*
 * Gives empty bodies for all three AnimationListener callbacks, so subclasses override only the
 * ones they need.
 */
package com.gartetor.widget;

import android.view.animation.Animation;

/** An AnimationListener that does nothing, for listeners that want only some of the calls. */
public class AnimationListenerAdapter implements Animation.AnimationListener {

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

}
