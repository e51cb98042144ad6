/*
 * Wraps a Scroller for flings. create returns a subclass on API 14 and later that reports the real
 * current velocity. On older versions it returns the base class, which always reports zero.
 */
package com.gartetor.superlibshekeyuanyjsytu.widget;

import android.content.Context;
import android.os.Build;
import android.widget.Scroller;

class ScrollerCompat {

	Scroller scroller;

	public static ScrollerCompat create(Context context) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			return new ScrollerCompatApi14(context);
		} else {
			return new ScrollerCompat(context);
		}
	}

	ScrollerCompat(Context context) {
		scroller = new Scroller(context);
	}

	public boolean isFinished() {
		return scroller.isFinished();
	}

	public int getCurrentY() {
		return scroller.getCurrY();
	}

	/**
	 * The base version returns 0 because Scroller.getCurrVelocity only exists from API 14.
	 */
	public float getCurrVelocity() {
		return 0;
	}

	public boolean computeScrollOffset() {
		return scroller.computeScrollOffset();
	}

	public void fling(int startX, int startY, int velocityX, int velocityY,
			int minX, int maxX, int minY, int maxY) {
		scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY,
				maxY);
	}

	public void abortAnimation() {
		scroller.abortAnimation();
	}

}
