/*
 * Stand-in for the push service's client: the push server can't be had, so registering only
 * remembers the application context that registered.
 */
package com.gartetor.push;

import android.content.Context;

public class PushHelper {
	private static final PushHelper INSTANCE = new PushHelper();

	private Context registered;

	public static PushHelper getInstance() {
		return INSTANCE;
	}

	public void register(Context context) {
		registered = context.getApplicationContext();
	}
}
