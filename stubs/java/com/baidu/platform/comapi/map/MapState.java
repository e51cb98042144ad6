/*
 * Stand-in for the Baidu map SDK's engine-side map state: centre, zoom level and status
 * (rotation, overlooking). Nothing is drawn from it.
 */
package com.baidu.platform.comapi.map;

import com.baidu.platform.comapi.geo.GeoPoint;

public class MapState {
	public GeoPoint center;
	public float zoom = 12.0f;
	private q status = new q();

	public float k() {
		return zoom;
	}

	public q j() {
		return status;
	}

	/** Applies a status; there is no animation to run for animationMs. */
	public void a(q newStatus, int animationMs) {
		status = newStatus;
	}
}
