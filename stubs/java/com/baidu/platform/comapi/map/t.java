/*
 * Stand-in for the Baidu map SDK's map event listener (what the native renderer reports to the
 * map view). The stand-in map draws nothing, so no event is ever sent.
 */
package com.baidu.platform.comapi.map;

import com.baidu.platform.comapi.geo.GeoPoint;

import java.util.List;

public interface t {
	void a();

	void a(int index);

	void a(int code, GeoPoint point, int extra);

	void a(List<g> items);

	void a(List<p> items, int index);

	void b();

	void b(List<p> items);

	void b(List<p> items, int index);

	void c();

	void c(List<p> items, int index);
}
