/*
 * Stand-in for the Baidu map SDK's overlay item: a point (a), title (b), snippet (c) and the
 * marker drawn for it (d).
 */
package com.baidu.a.a;

import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.geo.GeoPoint;

public class p {
	public GeoPoint a;
	public String b;
	public String c;
	public Drawable d;

	public p(GeoPoint point, String title, String snippet) {
		a = point;
		b = title;
		c = snippet;
	}

	public void a(Drawable marker) {
		d = marker;
	}

	public void a(String title) {
		b = title;
	}

	public void b(String snippet) {
		c = snippet;
	}
}
