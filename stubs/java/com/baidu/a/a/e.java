/*
 * Stand-in for the Baidu map SDK's location data: the user's position and its accuracy in metres.
 */
package com.baidu.a.a;

public class e {
	public double latitude;
	public double longitude;
	public float accuracy;
}
