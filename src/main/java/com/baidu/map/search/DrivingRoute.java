/*
 * Holds one route reply's start, end, step groups and details. The setters are package-private, so
 * only this package fills it.
 */
package com.baidu.map.search;

import java.util.ArrayList;

public class DrivingRoute {
	private LocationInfo start;
	private LocationInfo end;
	private ArrayList<RouteGroup> steps;
	private RouteDetails details;
	
	public LocationInfo getStart() {
		return start;
	}

	/**
	 * Returns null for an unset list or an out-of-range index. With 3 steps, index 3 fails 3 <= 2
	 * and gives null.
	 */
	public RouteGroup getStep(int index) {
		if (steps != null && index >= 0 && index <= steps.size() - 1) {
			return steps.get(index);
		} else {
			return null;
		}
	}
	
	void setStart(LocationInfo aStart) {
		start = aStart;
	}

	void setDetails(RouteDetails aDetails) {
		details = aDetails;
	}

	void setSteps(ArrayList<RouteGroup> aSteps) {
		steps = aSteps;
	}

	public LocationInfo getEnd() {
		return end;
	}

	void setEnd(LocationInfo aEnd) {
		end = aEnd;
	}

}
