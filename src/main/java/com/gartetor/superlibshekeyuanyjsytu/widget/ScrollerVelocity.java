/*
 * Keeps the API 14 Scroller.getCurrVelocity call inside its own class, so it is referenced only
 * there.
 */
package com.gartetor.superlibshekeyuanyjsytu.widget;

import android.annotation.TargetApi;
import android.os.Build;
import android.widget.Scroller;

class ScrollerVelocity {

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public static float getCurrVelocity(Scroller scroller) {
		return scroller.getCurrVelocity();
	}

}
