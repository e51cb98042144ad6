/*
 * Holds one static field naming the main activity; it stays null until something assigns it.
 */
package com.gartetor.push;

/** Push settings, set by the application. */
public class PushConfig {
	public static String mainActivityName;
}
