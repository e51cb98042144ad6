/*
 * Animation listener for pushing a page. It holds the animating flag during the slide, then clears
 * it and starts the new page's first load through pageCallback, which bindLoader set just before.
 */
package com.gartetor.library.ui;

import android.view.animation.Animation;

import com.gartetor.widget.AnimationListenerAdapter;

class SlideInListener extends AnimationListenerAdapter {

	final SubscriptionFragment fragment;

	SlideInListener(SubscriptionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		fragment.animating = false;
		if (fragment.pageCallback != null) {
			fragment.pageCallback.onRefresh();
		}
	}

	@Override
	public void onAnimationStart(Animation animation) {
		fragment.animating = true;
	}

}
