/*
 * Stand-in for the Baidu map SDK's search reply listener: the engine hands each reply over as
 * JSON text, or an error code.
 */
package com.baidu.platform.comapi.search;

public interface SearchListener {
	void onSearchError(int resultCode);

	void onListResult(String result);

	void onListSuggestResult(String result);

	void onRouteSuggestResult(String result);

	void onAddressResult(String result);

	void onReverseAddressResult(String result);

	void onPlaceDetailResult(String result);

	void onBusLineResult(String result);

	void onRouteResult(String result);

	void onDrivingRouteResult(String result);

	void onTransitRouteResult(String result);

	void onPlaceResult(String result);

	void onRouteRequestResult(String result);

	void onGalleryResult(String result);

	void onSuggestionResult(String result);

	void onLocationResult(String result);
}
