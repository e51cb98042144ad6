/*
 * Shows short toasts from a string or a string resource.
 */
package com.gartetor.util;

import android.content.Context;
import android.widget.Toast;

/** Short toasts. */
public class ToastUtil {

	public static void show(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static void show(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

	public static void showNoNetwork(Context context) {
		// The no-network message is a fixed literal rather than a resource, so it does not follow
		// the device language.
		show(context, "网络不可用，请检查网络连接");
	}

}
