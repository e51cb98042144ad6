/*
 * Stand-in for the Baidu map SDK's search module set-up: hands the app's context to AppInfo.
 */
package com.baidu.map.search;

import android.content.Context;

import com.baidu.platform.comapi.util.AppInfo;

public class x {
	public static void a(Context context) {
		AppInfo.init(context);
	}
}
