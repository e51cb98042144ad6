/*
 * One transit step with a distance, an instruction, a point and a direction string. direction and
 * distance have package-private getters. RouteCourse.getExpandedPaths parses each leg's direction
 * into its path lists.
 */
package com.baidu.map.search;

import com.baidu.platform.comapi.geo.GeoPoint;

public class TransitStep {
	private int distance;
	private String direction;
	private String instruction;
	private GeoPoint point;

	public GeoPoint getPoint() {
		return point;
	}

	void setInstruction(String aInstruction) {
		instruction = aInstruction;
	}

	void setPoint(GeoPoint aPoint) {
		point = aPoint;
	}

	void setDistance(int aDistance) {
		distance = aDistance;
	}

	int getDistance() {
		return distance;
	}

	void setDirection(String aDirection) {
		direction = aDirection;
	}

	public String getInstruction() {
		return instruction;
	}

	String getDirection() {
		return direction;
	}

}
