/*
 * Route request reply holding city names, endpoint names, a route type and a course detail.
 */
package com.baidu.map.search;

public class RouteRequest {
	private String startCity;
	private String endCity;
	private String startName;
	private String endName;
	private int routeType;
	private RouteCourse detail;
	
	public RouteRequest() {
		// detail is created here and never reassigned, so getDetail never returns null.
		detail = new RouteCourse();
	}
	
	public RouteCourse getDetail() {
		return detail;
	}
	
	void setStartCity(String aStartCity) {
		startCity = aStartCity;
	}
	
	void setRoute(String aStartName, String aEndName, int aRouteType) {
		startName = aStartName;
		endName = aEndName;
		routeType = aRouteType;
	}
	
	void setEndCity(String aEndCity) {
		endCity = aEndCity;
	}
	
}
