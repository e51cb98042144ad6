/*
 * Segment reply holding a level, an index range, a count, route items, nested child segments and
 * keyword tags. The constructor zeroes the integers, and the lists stay null until package code
 * sets them.
 */
package com.baidu.map.search;

import java.util.ArrayList;

public class RouteSegment {
	private int level;
	private int fromIndex;
	private int toIndex;
	private int count;
	private ArrayList<RouteNode> items;
	private ArrayList<RouteSegment> children;
	private ArrayList<KeywordItem> tags;

	public RouteSegment() {
		fromIndex = 0;
		toIndex = 0;
		count = 0;
		level = 0;
	}

	void setToIndex(int aToIndex) {
		toIndex = aToIndex;
	}

	void setItems(ArrayList<RouteNode> aItems) {
		items = aItems;
	}

	void setFromIndex(int aFromIndex) {
		fromIndex = aFromIndex;
	}

	/**
	 * Children are RouteSegments themselves, so segments form a tree.
	 */
	void setChildren(ArrayList<RouteSegment> aChildren) {
		children = aChildren;
	}

	void setCount(int aCount) {
		count = aCount;
	}

	void setTags(ArrayList<KeywordItem> aTags) {
		tags = aTags;
	}

	void setLevel(int aLevel) {
		level = aLevel;
	}

}
