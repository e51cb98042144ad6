/*
 * Thin wrappers that log at debug level through android.util.Log; log is an alias of d.
 */
package com.gartetor.util;

import android.util.Log;

/** Debug logging. */
public class LogUtil {

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void log(String tag, String msg) {
		d(tag, msg);
	}

}
