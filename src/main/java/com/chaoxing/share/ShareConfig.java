/*
 * Static holder for the sharing app id; it is null until assigned.
 */
package com.chaoxing.share;

/** Sharing settings, set by the application. */
public class ShareConfig {
	public static String weixinAppId;
}
