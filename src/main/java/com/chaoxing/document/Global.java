/*
 * Static holders for the offered version name and its update notes.
 */
package com.chaoxing.document;

/** The latest version the update server offers, filled by NetParser.parseUpdateInfo. */
public class Global {
	public static String verName = "";
	public static String updateInfo = "";
}
