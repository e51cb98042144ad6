/*
 * Stand-in for a clicked item of the Baidu map SDK's map events: b uid, c name, d position as
 * "longitude,latitude", e item kind, f extra text.
 */
package com.baidu.platform.comapi.map;

public class p {
	public String b;
	public String c;
	public String d;
	public int e;
	public String f;
}
