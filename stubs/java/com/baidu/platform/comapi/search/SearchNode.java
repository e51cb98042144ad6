/*
 * Stand-in for the Baidu map SDK's search node: a name, a point and its type (1: by point).
 */
package com.baidu.platform.comapi.search;

import com.baidu.platform.comapi.geo.CoordPoint;

public class SearchNode {
	public String name;
	public CoordPoint point;
	public int type;
}
