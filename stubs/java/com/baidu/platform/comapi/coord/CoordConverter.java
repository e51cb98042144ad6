/*
 * Stand-in for the Baidu map SDK's coordinate converter. The stand-in search engine works in
 * bd09ll degrees, so a bd09ll point is taken as it is; no other system is asked for.
 */
package com.baidu.platform.comapi.coord;

import com.baidu.platform.comapi.geo.CoordPoint;

public class CoordConverter {
	private static final CoordConverter INSTANCE = new CoordConverter();

	public static CoordConverter getInstance() {
		return INSTANCE;
	}

	public CoordPoint convert(float longitude, float latitude, String type) {
		return new CoordPoint(longitude, latitude, type);
	}
}
