/*
 * Runnable that removePage posts to a Handler, so the popped page view leaves the gesture layout
 * on a later looper pass.
 */
package com.gartetor.library.ui;

import android.view.View;

class RemoveViewTask implements Runnable {

	final SubscriptionFragment fragment;
	final View view;

	RemoveViewTask(SubscriptionFragment fragment, View view) {
		this.fragment = fragment;
		this.view = view;
	}

	@Override
	public void run() {
		fragment.gestureLayout.removeView(view);
	}

}
