/*
 * Plain data holder with two ints and a list of GeoPoints, all package-private.
 */
package com.baidu.a.a;

import java.util.ArrayList;

public class a_2 {
	int a;
	ArrayList<com.baidu.platform.comapi.geo.GeoPoint> b;
	int c;

}
