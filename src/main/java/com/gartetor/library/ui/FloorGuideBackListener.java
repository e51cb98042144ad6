/*
 * Click handler that forwards a tap to the activity's back press.
 */
package com.gartetor.library.ui;

import android.view.View;

class FloorGuideBackListener implements View.OnClickListener{
	
	final FloorGuideActivity activity;
	
	FloorGuideBackListener(FloorGuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
	
}
