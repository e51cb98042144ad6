/*
 * Stand-in for the Baidu map SDK's system settings: keeps the context and names the folder
 * under which the SDK keeps its files (h()).
 */
package com.baidu.a.c;

import android.content.Context;

public class a_2 {
	private static Context context;

	public static void a(Context c) {
		context = c.getApplicationContext();
	}

	public static String h() {
		return context.getFilesDir().getPath();
	}
}
