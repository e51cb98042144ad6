/*
 * Stand-in for the Baidu map SDK's clicked map place: name (a), position (b), extra text (c).
 */
package com.baidu.a.a;

import com.baidu.platform.comapi.geo.GeoPoint;

public class h {
	public String a;
	public GeoPoint b;
	public String c;
}
