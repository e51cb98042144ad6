/*
 * Stand-in for the Baidu map SDK's coordinate text helper: "longitude,latitude" in degrees to a
 * point (null for text it can't read).
 */
package com.baidu.a.c;

import com.baidu.platform.comapi.geo.GeoPoint;

public class d {
	public static GeoPoint a(String text) {
		if (text == null) {
			return null;
		}
		String[] parts = text.split(",");
		try {
			return new GeoPoint((int) (Double.parseDouble(parts[1].trim()) * 1E6),
					(int) (Double.parseDouble(parts[0].trim()) * 1E6));
		} catch (RuntimeException e) {
			return null;
		}
	}
}
