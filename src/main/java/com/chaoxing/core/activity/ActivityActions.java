/*
 * Static holders for the start and stop broadcast action names.
 */
package com.chaoxing.core.activity;

/** Broadcast actions sent when an activity starts or stops, set by the application. */
public class ActivityActions {
	public static String startAction;
	public static String stopAction;
}
