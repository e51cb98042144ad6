/*
 * Stand-in for the Baidu map SDK's map status: b rotation and c overlooking, in degrees.
 */
package com.baidu.platform.comapi.map;

public class q {
	public int b;
	public int c;
}
