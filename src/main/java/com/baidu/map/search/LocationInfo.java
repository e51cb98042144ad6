/*
 * Named point. RouteSearchManager sends coordinates only when location is non-null.
 */
package com.baidu.map.search;

import com.baidu.platform.comapi.geo.GeoPoint;

public class LocationInfo {
	public GeoPoint location;
	public String name;
}
