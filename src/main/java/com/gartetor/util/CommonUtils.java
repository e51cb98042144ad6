/*
 * Null checks shared by callers.
 */
package com.gartetor.util;

/** Small checks shared by the school code. */
public class CommonUtils {

	/** Whether any of the values is null. */
	public static boolean hasNull(Object... values) {
		// A call with no arguments finds no null and returns false.
		for (Object value : values) {
			if (value == null) {
				return true;
			}
		}
		return false;
	}
}
