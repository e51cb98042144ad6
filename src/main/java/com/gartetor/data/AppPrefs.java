/*
 * Reads and writes two settings in the private "app" preferences file; each write commits
 * synchronously.
 */
package com.gartetor.data;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's own settings. */
public class AppPrefs {

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("app", Context.MODE_PRIVATE);
	}

	/** When the stored channels last changed; 0 before any change. */
	public static long getChannelUpdateTime(Context context) {
		return prefs(context).getLong("channelUpdateTime", 0L);
	}

	public static void setChannelUpdateTime(Context context, long time) {
		// commit writes before returning, so a read right after sees the new time.
		prefs(context).edit().putLong("channelUpdateTime", time).commit();
	}

	/** The version the user chose to ignore in the update dialog; null before any. */
	public static String getIgnoredVersion(Context context) {
		return prefs(context).getString("ignoredVersion", null);
	}

	public static void setIgnoredVersion(Context context, String version) {
		// A null version removes the key, so getIgnoredVersion reads null again.
		prefs(context).edit().putString("ignoredVersion", version).commit();
	}
}
