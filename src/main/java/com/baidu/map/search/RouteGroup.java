/*
 * An indexed group of courses. getCourse returns null for an unset list or an index outside
 * 0..size-1.
 */
package com.baidu.map.search;

import java.util.ArrayList;

public class RouteGroup {
	private int index;
	private ArrayList<RouteCourse> courses;

	public RouteCourse getCourse(int i) {
		if (courses != null && i >= 0 && i <= courses.size() - 1) {
			return courses.get(i);
		}
		return null;
	}

	void setCourses(ArrayList<RouteCourse> aCourses) {
		courses = aCourses;
	}

	void setIndex(int aIndex) {
		index = aIndex;
	}

}
