/*
 * Holds the download URL that UpdateUtil opens; null until the application sets it.
 */
package com.gartetor.weibo;

/** Weibo settings, set by the application. */
public class WeiboConfig {
	public static String apkDownloadUrl;
}
