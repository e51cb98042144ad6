/*
 * Holds static flags, which are false until set, and a viewer class name, which is null until set.
 */
package com.gartetor.scholarship;

/** Scholarship settings, set by the application. */
public class ScholarshipConfig {
	public static boolean enabled;
	public static boolean webAppEnabled;
	public static String webAppViewerName;
}
