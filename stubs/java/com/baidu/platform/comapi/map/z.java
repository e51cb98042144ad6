/*
 * Stand-in for the Baidu map SDK's layer options: the kind of layer (12: transit route).
 */
package com.baidu.platform.comapi.map;

public class z {
	public final int a;

	public z(int kind) {
		a = kind;
	}
}
