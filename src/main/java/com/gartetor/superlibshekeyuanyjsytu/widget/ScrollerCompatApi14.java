/*
 * Scroller wrapper used from API 14 onward; it reports the scroller's actual current velocity.
 */
package com.gartetor.superlibshekeyuanyjsytu.widget;

import android.content.Context;

class ScrollerCompatApi14 extends ScrollerCompat {

	public ScrollerCompatApi14(Context context) {
		super(context);
	}

	@Override
	public float getCurrVelocity() {
		return ScrollerVelocity.getCurrVelocity(scroller);
	}

}
