/*
 * Place search reply with an index, nested route nodes, a point, a name, an address and details,
 * all as public fields.
 */
package com.baidu.map.search;

import java.util.ArrayList;

public class PlaceResult {
	public int index;
	public ArrayList<RouteNode> subItems;
	public com.baidu.platform.comapi.geo.GeoPoint location;
	public String name;
	public String address;
	public PlaceDetails detail;
}
