/*
 * Classifies scanner text as a URL or an ISBN.
 */
package com.gartetor.util;

import java.util.regex.Pattern;

/** Sorts what the barcode scanner read. */
public class ScanResultUtil {

	/**
	 * Case-insensitive http, https or ftp scheme, a non-empty host part, and no whitespace
	 * anywhere.
	 */
	private static final Pattern URL = Pattern.compile("^(?i)(https?|ftp)://[^\\s/?#]+\\S*$");

	public static boolean isUrl(String text) {
		return text != null && URL.matcher(text.trim()).matches();
	}

	/**
	 * The ISBN in the text (an optional "ISBN" prefix, hyphens and spaces dropped, an x upper
	 * case), or null when it is no ISBN-10 or ISBN-13 with a right check digit.
	 */
	public static String parseIsbn(String text) {
		if (text == null) {
			return null;
		}
		String isbn = text.trim().toUpperCase();
		if (isbn.startsWith("ISBN")) {
			isbn = isbn.substring(4);
		}
		// "ISBN: 978-0-306-40615-7" becomes "9780306406157" here, the prefix having gone already.
		isbn = isbn.replaceAll("[\\s:-]", "");
		// Weights alternate 1 and 3: for 9780306406157 the sum is 100, a multiple of 10, so it is
		// accepted.
		if (isbn.matches("97[89]\\d{10}")) {
			int sum = 0;
			for (int i = 0; i < 13; i++) {
				sum += (isbn.charAt(i) - '0') * (i % 2 == 0 ? 1 : 3);
			}
			return sum % 10 == 0 ? isbn : null;
		}
		// X may appear only last; weights run 10 down to 1, and 0306406152 sums to 132, a multiple
		// of 11, so it is accepted.
		if (isbn.matches("\\d{9}[\\dX]")) {
			int sum = 0;
			for (int i = 0; i < 10; i++) {
				char c = isbn.charAt(i);
				sum += (c == 'X' ? 10 : c - '0') * (10 - i);
			}
			return sum % 11 == 0 ? isbn : null;
		}
		return null;
	}
}
