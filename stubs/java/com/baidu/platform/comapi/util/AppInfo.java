/*
 * Stand-in for the Baidu map SDK's app information: the package name of the app that
 * initialised the SDK (set through com.baidu.map.search.x).
 */
package com.baidu.platform.comapi.util;

import android.content.Context;

public class AppInfo {
	private static String packageName;

	public static void init(Context context) {
		packageName = context.getPackageName();
	}

	public static String getPackageName() {
		return packageName;
	}
}
