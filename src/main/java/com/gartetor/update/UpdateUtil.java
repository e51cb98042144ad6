/*
 * Opens the configured download URL in whichever activity handles ACTION_VIEW for it.
 */
package com.gartetor.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.gartetor.weibo.WeiboConfig;

/** Starts the download of a new version of the app. */
public class UpdateUtil {

	/**
	 * Hands the app's download URL (the one the application sets in WeiboConfig) to the system's
	 * viewer, which downloads the offered version.
	 */
	public static void startUpdate(Context context, String verName) {
		// The URL is read from WeiboConfig at each call, so the application must set it first.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(WeiboConfig.apkDownloadUrl));
		// NEW_TASK lets a non-activity context, such as the application, start the viewer.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
