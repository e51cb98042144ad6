/*
 * Stand-in for the Baidu location SDK's client options: use GPS, coordinate type, and the
 * interval between reports in ms (under 1000: report once per request).
 */
package com.baidu.location;

public class LocationClientOption {
	boolean openGps;
	String coordType;
	int scanSpan;

	public void a(boolean useGps) {
		openGps = useGps;
	}

	public void a(String type) {
		coordType = type;
	}

	public void a(int intervalMs) {
		scanSpan = intervalMs;
	}
}
