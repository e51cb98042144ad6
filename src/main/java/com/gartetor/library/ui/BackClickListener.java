/*
 * Forwards any tap on the attached view to AddRssActivity.onBackPressed, giving it back-key
 * behavior.
 */
package com.gartetor.library.ui;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final AddRssActivity activity;

	BackClickListener(AddRssActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
	
}
