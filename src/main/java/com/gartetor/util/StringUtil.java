/*
 * Shared null-or-empty test and a splitter that drops empty parts.
 */
package com.gartetor.util;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/** The app's string checks: one isEmpty for every caller, and split. */
public class StringUtil {

	public static boolean isEmpty(CharSequence text) {
		return text == null || text.length() == 0;
	}

	/** The parts of text between any of the separator characters; empty parts are dropped. */
	public static String[] split(String text, String separators) {
		List<String> parts = new ArrayList<String>();
		if (text != null) {
			// Each character of separators is its own separator: split("a//b/", "/") gives [a, b],
			// and a null text gives an empty array.
			StringTokenizer tokens = new StringTokenizer(text, separators);
			while (tokens.hasMoreTokens()) {
				parts.add(tokens.nextToken());
			}
		}
		return parts.toArray(new String[parts.size()]);
	}

}
