/*
 * Stand-in for the Baidu map SDK's native platform engine. There is no native map engine here:
 * initialising only marks the platform ready (PlatformState.initialized).
 */
package com.baidu.platform.comapi;

import android.content.Context;

public class a_2 {

	/** Initialises the platform for this context. */
	public boolean a(Context context) {
		PlatformState.initialized = context != null;
		return PlatformState.initialized;
	}

	/** Starts the engine; it runs once the platform is initialised. */
	public boolean a() {
		return PlatformState.initialized;
	}
}
