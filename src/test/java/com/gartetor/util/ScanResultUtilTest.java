/*
 * Checks ScanResultUtil on scanned text. parseIsbn keeps only the ISBN digits, upper-casing a
 * trailing x, and gives null for a wrong check digit, for a 13-digit code not starting with 978 or
 * 979, and for other text. isUrl needs a scheme.
 */
package com.gartetor.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ScanResultUtilTest {

	@Test
	public void isbnCheckDigits() {
		assertEquals("9780306406157", ScanResultUtil.parseIsbn("978-0-306-40615-7"));
		assertEquals("080442957X", ScanResultUtil.parseIsbn("ISBN 0-8044-2957-x"));
		// Weighted 1 and 3 in turn, the first twelve digits sum to 93, so 7 is the check digit and
		// 8 fails.
		assertNull(ScanResultUtil.parseIsbn("9780306406158"));
		assertNull(ScanResultUtil.parseIsbn("0306406153"));
		// 13 digits outside the 978/979 book prefixes are other goods' barcodes
		assertNull(ScanResultUtil.parseIsbn("6901234567892"));
		assertNull(ScanResultUtil.parseIsbn("BORROWMACHINE:42"));
	}

	@Test
	public void urls() {
		assertTrue(ScanResultUtil.isUrl("https://lib.example/book?id=1"));
		assertFalse(ScanResultUtil.isUrl("lib.example/book"));
		assertFalse(ScanResultUtil.isUrl("9780306406157"));
	}
}
