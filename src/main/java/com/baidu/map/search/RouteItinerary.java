/*
 * One itinerary between an origin and a destination, with a label, a priority, legs and courses.
 * Both count methods report 0 when their list is unset. Only setLegs is public; the other setters
 * are package-private.
 */
package com.baidu.map.search;

import java.util.ArrayList;

import com.baidu.platform.comapi.geo.GeoPoint;

public class RouteItinerary {
	private int priority;
	private GeoPoint origin;
	private GeoPoint destination;
	private String label;
	private ArrayList<RouteLeg> legs;
	private ArrayList<RouteCourse> courses;

	public int getLegCount() {
		return legs != null ? legs.size() : 0;
	}

	public RouteLeg getLeg(int i) {
		if (legs != null && i >= 0 && i <= legs.size() - 1) {
			return legs.get(i);
		}
		return null;
	}

	void setOrigin(GeoPoint aOrigin) {
		origin = aOrigin;
	}

	void setLabel(String aLabel) {
		label = aLabel;
	}

	public void setLegs(ArrayList<RouteLeg> aLegs) {
		legs = aLegs;
	}

	public int getCourseCount() {
		return courses != null ? courses.size() : 0;
	}

	/**
	 * Unlike getLeg, i is not range-checked here: it must lie in 0..getCourseCount()-1, or
	 * ArrayList.get throws. A null list still gives null.
	 */
	public RouteCourse getCourse(int i) {
		return courses != null ? courses.get(i) : null;
	}

	void setDestination(GeoPoint aDestination) {
		destination = aDestination;
	}

	void setCourses(ArrayList<RouteCourse> aCourses) {
		courses = aCourses;
	}

	public GeoPoint getOrigin() {
		return origin;
	}

	void setPriority(int aPriority) {
		priority = aPriority;
	}

	public GeoPoint getDestination() {
		return destination;
	}

}
