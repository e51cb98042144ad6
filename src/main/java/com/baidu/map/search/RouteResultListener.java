/*
 * Receives typed search replies, each with a code. On errors SearchResultCallback passes a null
 * result. onSegmentResult gets an operation code plus a data code.
 */
package com.baidu.map.search;

public interface RouteResultListener {
	
	public void onPlaceResult(PlaceResult result, int errorCode);
	public void onTransitRouteResult(TransitRoute result, int errorCode);
	public void onRouteResult(RouteResult result, int errorCode);
	public void onDrivingRouteResult(DrivingRoute result, int errorCode);
	public void onSegmentResult(RouteSegment result, int operationCode,
			int dataCode);
	public void onGallerySetResult(GallerySet result, int errorCode);
	public void onRouteRequestResult(RouteRequest result, int errorCode);
	public void onError(int operationCode, int errorCode);
}
