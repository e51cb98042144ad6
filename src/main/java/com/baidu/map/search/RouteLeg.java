/*
 * One leg of a route: mode, distance, duration, endpoint nodes, a tag-free text, a summary, stop
 * points and a drawn path. Package code fills it through the setters. waypoints is package-private
 * and is exposed publicly only through getStopCount.
 */
package com.baidu.map.search;

import java.util.ArrayList;

import com.baidu.platform.comapi.geo.GeoPoint;

public class RouteLeg {
	private int mode;
	private int distance;
	private int duration;
	private String plainText;
	private String summary;
	private RouteNode from;
	private RouteNode to;
	ArrayList<GeoPoint> waypoints;
	private ArrayList<GeoPoint> path;
	
	public int getDuration() {
		return duration;
	}

	void setDuration(int aDuration) {
		duration = aDuration;
	}

	void setFrom(RouteNode aFrom) {
		from = aFrom;
	}

	void setPlainText(String aText) {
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
	    plainText = builder.toString();
	}

	/**
	 * The given list itself is stored, so later changes by the caller show through getPath.
	 */
	void setPath(ArrayList<GeoPoint> aPath) {
		path = aPath;
	}

	public RouteNode getFrom() {
		return from;
	}

	void setDistance(int aDistance) {
		distance = aDistance;
	}

	void setTo(RouteNode aTo) {
		to = aTo;
	}

	void setSummary(String aSummary) {
		summary = aSummary;
	}
	
	public RouteNode getTo() {
		return to;
	}
	
	void setMode(int aMode) {
		mode = aMode;
	}

	public String getPlainText() {
		return plainText;
	}

	public int getDistance() {
		return distance;
	}

	public String getSummary() {
		return summary;
	}
	
	public int getMode() {
		return mode;
	}
	
	public ArrayList<GeoPoint> getPath() {
		return path;
	}

	/**
	 * The stops the leg passes (waypoints); none when unset.
	 */
	public int getStopCount() {
		return waypoints != null ? waypoints.size() : 0;
	}

}
