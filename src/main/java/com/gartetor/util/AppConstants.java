/*
 * Holds process-wide static values that other code writes and reads; only the two product fields
 * start with values, so the rest read as null or 0 until assigned.
 */
package com.gartetor.util;

/** Application-wide values, set by the application and by the screens that learn them. */
public class AppConstants {
	public static String versionName;
	public static int versionCode;
	public static String deviceType;
	public static String homeActivityName;
	public static String switchToHomeAction;
	/** The current school's id (0 when none), as the home screen last saw it. */
	public static int schoolId;
	/** The signed-in user's name and token, handed to the web pages that sign in. */
	public static String authUser;
	public static String authToken;
	/** The product's number and name in the content center's catalogue requests. */
	public static int PRODUCT_ID = 1;
	public static String PRODUCT_NAME = "superlibshekeyuanyjsytu";
}
