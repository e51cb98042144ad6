/*
 * Bridges the gesture detection in BackGestureListener to SubscriptionFragment's page stack.
 */
package com.gartetor.library.ui;

import android.content.Context;

import com.gartetor.util.BackGestureListener;

/**
 * Turns the back gesture into a single page pop. It does nothing at the root.
 */
class SubscriptionBackGestureListener extends BackGestureListener {

	final SubscriptionFragment fragment;

	SubscriptionBackGestureListener(SubscriptionFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}

	@Override
	public void onBackGesture() {
		// The boolean from goBack is dropped, so unlike the back key in MainActivity an unhandled
		// gesture never falls through to leaving the screen.
		fragment.goBack();
	}

}
