/*
 * Stand-in for the Baidu map SDK's location data: the user's position.
 */
package com.baidu.a.a;

public class e {
	public double latitude;
	public double longitude;
}
