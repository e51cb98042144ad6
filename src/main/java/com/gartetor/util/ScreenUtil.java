/*
 * Screen size lookups and dp-to-pixel conversion from the context's display metrics.
 */
package com.gartetor.util;

import android.content.Context;
import android.util.DisplayMetrics;

/** Screen sizes and the one dp-to-pixel conversion. */
public class ScreenUtil {

	public static DisplayMetrics getDisplayMetrics(Context context) {
		return context.getResources().getDisplayMetrics();
	}

	public static int getScreenWidth(Context context) {
		return getDisplayMetrics(context).widthPixels;
	}

	public static int dpToPx(Context context, float dp) {
		// Adding 0.5 rounds positive values: 3 dp at density 1.5 gives 4.5 + 0.5, so 5 px.
		return (int) (dp * getDisplayMetrics(context).density + 0.5f);
	}

}
