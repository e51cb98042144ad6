/*
 * Click handler for a back control shown by SubscriptionFragment.
 */
package com.gartetor.library.ui;

import android.view.View;

class SubscriptionBackListener implements View.OnClickListener {

	final SubscriptionFragment fragment;
	
	SubscriptionBackListener(SubscriptionFragment fragment) {
		this.fragment = fragment;
	}
	
	/**
	 * When fragment.activity is MainActivity, a click pops one subscription page and leaves the
	 * screen only when none is open.
	 */
	@Override
	public void onClick(View v) {
		// Delegates to the activity's back handling rather than popping the page directly.
		fragment.activity.onBackPressed();
		
	}

}
