/*
 * A route stop's or suggestion's name, with an optional point.
 */
package com.baidu.map.search;

import com.baidu.platform.comapi.geo.GeoPoint;

/**
 * A named stop or place of a route or suggestion list. point is null for a place known by name
 * only.
 */
public class RouteNode {
	public String name;
	public GeoPoint point;
}
