/*
 * Static analytics settings: a target class, the report URL, the report interval and an on/off
 * switch.
 */
package com.chaoxing.util;

/** The class that receives analytics events, set by the application. */
public class AnalyticsConfig {
	/**
	 * Null until the application assigns it.
	 */
	public static Class<?> analyticsClass;
	/** Where the analytics reports are posted. */
	public static String reportUrl = "http://mobile.portal.example/apis/analytics/report";
	/** The least time between two reports (1 hour). */
	public static long reportIntervalMillis = 3600000;
	/** Whether reports are sent at all. */
	public static boolean reportEnabled = true;
}
