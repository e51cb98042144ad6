/*
 * Transit reply with a start, an end, itineraries and details. SearchResultCallback attaches
 * details from suggestion replies and fills the rest through JsonParser.
 */
package com.baidu.map.search;

import java.util.ArrayList;

public class TransitRoute {
	private LocationInfo end;
	private LocationInfo start;
	private ArrayList<RouteItinerary> routes;
	private RouteDetails details;

	public LocationInfo getStart() {
		return start;
	}

	/**
	 * Returns null for an unset list or an index outside 0..size-1.
	 */
	public RouteItinerary getRoute(int i) {
		if (routes != null && i >= 0 && i <= routes.size() - 1) {
			return routes.get(i);
		}
		return null;
	}

	void setStart(LocationInfo aStart) {
		start = aStart;
	}

	void setDetails(RouteDetails aDetails) {
		details = aDetails;
	}

	void setRoutes(ArrayList<RouteItinerary> aRoutes) {
		routes = aRoutes;
	}

	void setEnd(LocationInfo aEnd) {
		end = aEnd;
	}

}
