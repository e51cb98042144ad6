/*
 * Static switches and action or screen names; the booleans start false and the strings null until
 * assigned.
 */
package com.gartetor;

/** Intent actions and screen names, set by the application. */
public class IntentActions {
	public static boolean debug;
	public static boolean showAds;
	public static boolean hideBookIntro;
	public static String loadNextPageAction;
	public static String notifyDataAction;
	public static String loginActivityName;
}
