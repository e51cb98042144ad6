/*
 * Turns a rightward fling into a back action; subclasses implement onBackGesture, and the listener
 * is handed to a GestureDetector.
 */
package com.gartetor.util;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/** Calls onBackGesture for a mostly horizontal fling to the right. */
public abstract class BackGestureListener extends GestureDetector.SimpleOnGestureListener {

	private final int minDistance;
	private final int minVelocity;

	public BackGestureListener(Context context) {
		ViewConfiguration configuration = ViewConfiguration.get(context);
		// Both thresholds come from the device's scaled configuration, so they follow screen
		// density.
		minDistance = configuration.getScaledPagingTouchSlop();
		minVelocity = configuration.getScaledMinimumFlingVelocity();
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// A fling without both events can't be measured and isn't treated as back.
		if (e1 == null || e2 == null) {
			return false;
		}
		float dx = e2.getX() - e1.getX();
		// All three must hold: dx 120 with dy 40 passes when 120 exceeds minDistance and velocityX
		// is above minVelocity; a leftward fling has negative dx and velocity and never passes.
		if (dx > minDistance && dx > Math.abs(e2.getY() - e1.getY()) && velocityX > minVelocity) {
			onBackGesture();
			return true;
		}
		return false;
	}

	public abstract void onBackGesture();

}
