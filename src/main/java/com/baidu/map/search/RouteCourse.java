/*
 * Describes one course of a route: its duration, distance, mode, endpoints, legs and two sets of
 * point paths. Package code fills it through the setters. expandedPaths is built lazily from the
 * legs' direction strings the first time it is read in mode 1.
 */
package com.baidu.map.search;

import java.util.ArrayList;

import com.baidu.platform.comapi.geo.GeoPoint;

public class RouteCourse {
	private int duration;
	private int index;
	ArrayList<ArrayList<GeoPoint>> rawPaths;
	private ArrayList<ArrayList<GeoPoint>> expandedPaths;
	private int distance;
	private String text;
	private int mode;
	private GeoPoint origin;
	private GeoPoint destination;
	private ArrayList<TransitStep> legs;

	public int getLegCount() {
		return legs != null ? legs.size() : 0;
	}

	public TransitStep getLeg(int i) {
		if (legs != null && i >= 0 && i <= legs.size() - 1) {
			return legs.get(i);
		}
		return null;
	}

	void setOrigin(GeoPoint aOrigin) {
		origin = aOrigin;
	}

	/**
	 * Drops every character from a '<' through the next '>', so "<b>Go</b> north" becomes "Go
	 * north". An unclosed '<' drops the rest of the text, and aText must not be null.
	 */
	void setText(String aText) {
		StringBuilder builder = new StringBuilder();
		char[] chars = aText.toCharArray();
		boolean inTag = false;
		for (int i = 0; i < chars.length; i++) {
			if (chars[i] == '<') {
				inTag = true;
			} else if (chars[i] == '>') {
				inTag = false;
			} else if (!inTag) {
				builder.append(chars[i]);
			}
		}
		text = builder.toString();
	}

	void setLegs(ArrayList<TransitStep> aLegs) {
		legs = aLegs;
	}

	public int getDuration() {
		return duration;
	}

	void setExpandedPaths(ArrayList<ArrayList<GeoPoint>> aExpandedPaths) {
		expandedPaths = aExpandedPaths;
	}

	void setDestination(GeoPoint aDestination) {
		destination = aDestination;
	}

	void setDuration(int aDuration) {
		duration = aDuration;
	}

	public int getDistance() {
		return distance;
	}

	void setDistance(int aDistance) {
		distance = aDistance;
	}

	public String getText() {
		return text;
	}

	void setMode(int aMode) {
		mode = aMode;
	}

	/**
	 * expandedPaths must already be set. When it is empty and mode is 1, each leg's direction is
	 * parsed into expandedPaths and rawPaths, and legs must then be non-null. Once the list holds
	 * paths, later calls skip the parsing.
	 */
	public ArrayList<ArrayList<GeoPoint>> getExpandedPaths() {
		if (expandedPaths.size() == 0 && mode == 1) {
			for (TransitStep step : legs) {
				JsonParser.parse(step.getDirection(), expandedPaths, rawPaths);
			}
		}
		return expandedPaths;
	}

	public GeoPoint getOrigin() {
		return origin;
	}

	public GeoPoint getDestination() {
		return destination;
	}

	public int getMode() {
		return mode;
	}

	/**
	 * The index of the leg after which this course is taken.
	 */
	public int getIndex() {
		return index;
	}

	void setIndex(int aIndex) {
		index = aIndex;
	}

}
