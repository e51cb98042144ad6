package com.gartetor.superlibshekeyuanyjsytu.widget;

import android.annotation.TargetApi;
import android.widget.Scroller;

class ScrollerVelocity {

	/**
	 * Callers must check SDK_INT >= 14; the annotation only silences lint.
	 */
	@TargetApi(14)
	public static float getCurrVelocity(Scroller scroller) {
		return scroller.getCurrVelocity();
	}

}
