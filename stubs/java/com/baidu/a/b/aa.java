/*
 * Stand-in for the Baidu map SDK's route layer data: the routes' legs as the text the renderer
 * takes, "longitude,latitude" points joined by ";" along each leg's path, legs and routes by "|".
 */
package com.baidu.a.b;

import com.baidu.map.search.RouteItinerary;
import com.baidu.platform.comapi.geo.GeoPoint;

import java.util.ArrayList;

public class aa {
	public static String a(ArrayList<RouteItinerary> routes) {
		StringBuilder text = new StringBuilder();
		for (RouteItinerary route : routes) {
			for (int i = 0; i < route.getLegCount(); i++) {
				ArrayList<GeoPoint> path = route.getLeg(i).getPath();
				if (text.length() > 0) {
					text.append('|');
				}
				for (int j = 0; path != null && j < path.size(); j++) {
					GeoPoint point = path.get(j);
					text.append(j > 0 ? ";" : "").append(point.getLongitudeE6() / 1E6).append(',')
							.append(point.getLatitudeE6() / 1E6);
				}
			}
		}
		return text.toString();
	}
}
