package com.gartetor.util;

/** Application-wide values, set by the application and by the screens that learn them. */
public class AppConstants {
	public static String versionName;
	public static int versionCode;
	public static String deviceType;
	public static String homeActivityName;
	public static String switchToHomeAction;
}
