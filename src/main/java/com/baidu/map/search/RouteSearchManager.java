/*
 * Starts route searches on the shared SearchEngine. It keeps the listener, the session and the
 * state codes that its SearchResultCallback reads when replies arrive. attachSession must succeed
 * before any reply reaches a listener, because that is where the listener and the engine callback
 * are set.
 */
package com.baidu.map.search;

import com.baidu.platform.comapi.coord.CoordConverter;
import com.baidu.platform.comapi.geo.CoordPoint;
import com.baidu.platform.comapi.geo.GeoOptions;
import com.baidu.platform.comapi.geo.GeoPoint;
import com.baidu.platform.comapi.search.SearchEngine;
import com.baidu.platform.comapi.search.SearchNode;

public class RouteSearchManager {
	private GeoOptions options;
	private int mode;
	private int retryCount;
	
	RouteResultListener listener;
	com.baidu.a.a_2 session;
	
    int previousState;
    int state;
    private SearchResultCallback callback;
    int pageState;
    
    public RouteSearchManager() {
    	callback = new SearchResultCallback(this);
    	options = new GeoOptions();
    	retryCount = 3;
    	mode = 0;
    	previousState = 0;
    	state = 0;
    	pageState = 0;
    }
    
    /**
     * A null session is rejected. A null listener keeps the current one, so a re-attach can swap
     * only the session.
     */
    public boolean attachSession(com.baidu.a.a_2 aSession, RouteResultListener aListener) {
		if (aSession == null) {
			return false;
		}
		session = aSession;
		if (aListener != null) {
			listener = aListener;
		}
		SearchEngine.getInstance().setListener(callback);
		return true;
	}
    
    private static CoordPoint toPlatformPoint(GeoPoint mapPoint) {
		int longitude = mapPoint.getLongitudeE6();
		int latitude = mapPoint.getLatitudeE6();
		CoordConverter coordUtil = CoordConverter.getInstance();
		// E6 integers become degrees as floats before conversion with the "bd09ll" label; for
		// example, 116404000 becomes 116.404.
		return coordUtil.convert((float) (longitude / 1E06), (float) (latitude / 1E06), "bd09ll");
	}
    
    public int startRouteSearch(String fromCity, LocationInfo start, String toCity, LocationInfo end) {
		if (start == null || end == null) {
			return -1;
		} else {
			SearchNode startSearchNode = new SearchNode();
			String startCityName = fromCity;
			String endCityName = toCity;
			if (start.name != null) {
				startSearchNode.name = start.name;
			}
			if (start.location != null) {
				startSearchNode.point = toPlatformPoint(start.location);
				startSearchNode.type = 1;
			} else {
				// Without a point, a null or empty city name is replaced by "1" for the engine.
				if (fromCity == null || "".equals(fromCity)) {
					startCityName = "1";
				}
			}
			SearchNode endSearchNode = new SearchNode();
			if (end.name != null) {
				endSearchNode.name = end.name;
			}
			if (end.location != null) {
				endSearchNode.point = toPlatformPoint(end.location);
				endSearchNode.type = 1;
			} else {
				if (toCity == null || "".equals(toCity)) {
					endCityName = "1";
				}
			}
			// previousState keeps the old code so the place-detail handler can restore it. state
			// is set before the call so that any reply sees the new code. It stays 2 even when
			// searchRoute returns false and -1 is returned.
			previousState = state;
			state = 2;
			if (SearchEngine.getInstance().searchRoute(startSearchNode, endSearchNode, null, startCityName,
					endCityName, null, 12, mode, 0, null, null)) {
				return 0;
			}
			return -1;
		}
	}
    
}
