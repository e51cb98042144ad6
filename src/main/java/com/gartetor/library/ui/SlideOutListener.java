/*
 * Animation listener for popping a page. It sets animating when the slide starts and, at the end,
 * passes the view to removePage, which resets the page and clears the flag.
 */
package com.gartetor.library.ui;

import android.view.View;
import android.view.animation.Animation;

import com.gartetor.widget.AnimationListenerAdapter;

class SlideOutListener extends AnimationListenerAdapter {

	final SubscriptionFragment fragment;
	final View view;

	SlideOutListener(SubscriptionFragment fragment, View view) {
		this.fragment = fragment;
		this.view = view;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		fragment.removePage(view);
	}

	@Override
	public void onAnimationStart(Animation animation) {
		fragment.animating = true;
	}

}
