/*
 * Holder that exposes an a_2 and a w through getters, and a timestamp that only the package can
 * set.
 */
package com.baidu.a.a;

public class b_2 {

	private a_2 a;
	private w b;
	private long c;

	public a_2 a() {
		return a;
	}
	void a(long timestamp) {
		this.c = timestamp;
	}

	public w b() {
		return b;
	}
}
