/*
 * Stand-in for the Baidu map SDK's engine point: x (longitude) and y (latitude) in degrees of
 * the named coordinate system.
 */
package com.baidu.platform.comapi.geo;

public class CoordPoint {
	public final double x;
	public final double y;
	public final String type;

	public CoordPoint(double x, double y, String type) {
		this.x = x;
		this.y = y;
		this.type = type;
	}
}
