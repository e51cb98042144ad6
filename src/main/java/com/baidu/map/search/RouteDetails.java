/*
 * Public lists of route nodes, alternates and keyword tags, some of them nested as lists of lists.
 */
package com.baidu.map.search;

import java.util.ArrayList;

public class RouteDetails {
	 public ArrayList<RouteNode> routes;
     public ArrayList<RouteNode> alternates;
     public ArrayList<ArrayList<RouteNode>> alternateLists;
     public ArrayList<KeywordItem> tags;
     public ArrayList<ArrayList<KeywordItem>> tagLists;
     public ArrayList<KeywordItem> extraTags;
}
