package com.gartetor.library.ui;

import android.content.Context;

import com.gartetor.util.BackGestureListener;

/**
 * Turns the back gesture into a single page pop. It does nothing at the root.
 */
class TapListener extends BackGestureListener {

	final SubscriptionFragment fragment;

	TapListener(SubscriptionFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}

	@Override
	public void onBackGesture() {
		fragment.goBack();
	}

}
