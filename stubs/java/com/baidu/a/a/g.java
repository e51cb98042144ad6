/*
 * Stand-in for the Baidu map SDK's map controller: sets the centre and zoom of its map view's
 * state (3 to 19); an animated move is a plain move here.
 */
package com.baidu.a.a;

import android.os.Message;

import com.baidu.platform.comapi.geo.GeoPoint;
import com.baidu.platform.comapi.map.MapState;

public class g {
	final MapState a;
	/** A message to send once the next zoom change is reported. */
	Message b;

	g(MapState state) {
		a = state;
	}

	/** Map clicks: the stand-in map has none to enable. */
	public void a(boolean enableClick) {
	}

	public void a(float zoom) {
		a.zoom = Math.max(3.0f, Math.min(19.0f, zoom));
	}

	/** Moves to the point (animated on a real map). */
	public void a(GeoPoint point) {
		a.center = point;
	}

	public void b(GeoPoint point) {
		a.center = point;
	}
}
