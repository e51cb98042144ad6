/*
 * Turns the search engine's string replies into typed results for the owner's listener. Each
 * handler first returns silently when the owner has no listener or PlatformState is not
 * initialized. Most handlers then pick a branch from owner.state, build a fresh result object,
 * fill it through JsonParser and report 0 on success or 100 on failure. Replies for states a
 * handler does not list are dropped without notice.
 */
package com.baidu.map.search;

import android.content.Intent;

import org.json.JSONException;

import com.baidu.platform.comapi.PlatformState;
import com.baidu.platform.comapi.search.SearchListener;

class SearchResultCallback implements SearchListener {
	final RouteSearchManager owner;
    SearchResultCallback(RouteSearchManager owner) {
        this.owner = owner;
    }

	@Override
	public void onSearchError(int resultCode) {
		if (owner.listener == null || !PlatformState.initialized) {
			return;
		}
		int errorCode = resultCode;
		switch (resultCode) {
		case 11:
		case 12:
		case 13:
		case 14:
			errorCode = 100;
			break;
		case 5:
		case 8:
		case 404:
			errorCode = 2;
			break;
		default:
		}
		// This switch is on owner.state, not on the code, so a state of 8 takes the segment branch
		// whatever resultCode was. States 2 and 3 both report through onTransitRouteResult, and
		// every error result is null.
		switch (owner.state) {
		case 1:
			owner.listener.onDrivingRouteResult(null, errorCode);
			break;
		case 4:
			owner.listener.onPlaceResult(null, errorCode);
			break;
		case 2:
			owner.listener.onTransitRouteResult(null, errorCode);
			break;
		case 3:
			owner.listener.onTransitRouteResult(null, errorCode);
			break;
		case 6:
			owner.listener.onGallerySetResult(null, errorCode);
			break;
		case 7:
		case 8:
		case 9:
			// Segment errors use operation code 1 and put the folded code in the data slot.
			owner.listener.onSegmentResult(null, 1, errorCode);
			break;
		case 13:
			owner.listener.onRouteRequestResult(null, errorCode);
			break;
		default:
		}

	}

	@Override
	public void onListResult(String result) {
		if (owner.listener == null || !PlatformState.initialized) {
			return;
		}

		// For a list reply the state picks the operation code: state 7 gives 11, states 8 and 9
		// give 21, and states 10 and 11 give 45. State 4 is handled as a place list instead.
		switch (owner.state) {
		case 4:
			PlaceResult places = new PlaceResult();
			// check result for valid
			if (JsonParser.tryParse(result, places)) {
				owner.listener.onPlaceResult(places, 0);
			} else {
				owner.listener.onPlaceResult(places, 100);
			}
			break;
		case 7:
			RouteSegment segment = new RouteSegment();
			JsonParser.parse(result, segment, owner.pageState);
			if (owner.listener != null) {
				owner.listener.onSegmentResult(segment, 11, 0);
			} else {
				owner.listener.onSegmentResult(segment, 11, 100);
			}
			break;

		case 8:
		case 9:
			segment = new RouteSegment();
			JsonParser.parse(result, segment, owner.pageState);
			if (owner.listener != null) {
				owner.listener.onSegmentResult(segment, 21, 0);
			} else {
				owner.listener.onSegmentResult(segment, 21, 100);
			}
			break;
		case 10:
		case 11:
			segment = new RouteSegment();
			// check result for valid
			if (JsonParser.tryParse(result, segment, owner.pageState)) {
				owner.listener.onSegmentResult(segment, 45, 0);
			} else {
				owner.listener.onSegmentResult(segment, 45, 100);
			}
			break;
		default:
		}

	}

	@Override
	public void onListSuggestResult(String result) {
		if (owner.listener == null || !PlatformState.initialized) {
			return;
		}
		// Suggestion replies report data code 4 on success, not the 0 of onListResult, which
		// separates them from list replies that share operation code 45.
		switch (owner.state) {
		case 7:
		case 8:
		case 9:
			RouteSegment segment = new RouteSegment();
			// This parse for states 7 to 9 takes no pageState.
			JsonParser.parse(result, segment);
			if (owner.listener != null) {
				owner.listener.onSegmentResult(segment, 7, 4);
			} else {
				owner.listener.onSegmentResult(segment, 7, 100);
			}
			break;
		case 10:
		case 11:
			segment = new RouteSegment();
			// check result for valid
			if (JsonParser.tryParse(result, segment, owner.pageState)) {
				owner.listener.onSegmentResult(segment, 45, 4);
			} else {
				owner.listener.onSegmentResult(segment, 45, 100);
			}
			break;
		default:
		}

	}

	@Override
	public void onRouteSuggestResult(String result) {
		if (owner.listener == null || !PlatformState.initialized) {
			return;
		}
		// details is filled first and attached only on success. On failure the listener gets an
		// empty result with code 100, and success reports 4, not 0.
		RouteDetails details = new RouteDetails();
		switch (owner.state) {
		case 1:
			DrivingRoute drivingRoute = new DrivingRoute();
			if (JsonParser.parse(result, details)) {
				drivingRoute.setDetails(details);
				owner.listener.onDrivingRouteResult(drivingRoute, 4);
			} else {
				owner.listener.onDrivingRouteResult(drivingRoute, 100);
			}
			break;
		case 2:
			RouteResult routeResult = new RouteResult();
			if (JsonParser.parse(result, details)) {
				routeResult.setDetails(details);
				owner.listener.onRouteResult(routeResult, 4);
			} else {
				owner.listener.onRouteResult(routeResult, 100);
			}
			break;
		case 3:
			TransitRoute transitRoute = new TransitRoute();
			// check result for valid
			if (JsonParser.parse(result, details)) {
				transitRoute.setDetails(details);
				owner.listener.onTransitRouteResult(transitRoute, 4);
			} else {
				owner.listener.onTransitRouteResult(transitRoute, 100);
			}
			break;
		default:
		}

	}

	/**
	 * Address, reverse-address, bus-line, suggestion and location replies are ignored.
	 */
	@Override
	public void onAddressResult(String result) {
	}

	@Override
	public void onReverseAddressResult(String result) {
	}

	@Override
	public void onPlaceDetailResult(String result) {
		if (owner.listener == null || !PlatformState.initialized) {
			return;
		}

		switch (owner.state) {
		case 12:
			// If the detail screen is already showing, the reply is dropped without any listener
			// call.
			if (!PlaceDetailActivity.isShowing()) {
				PlaceDetailInfo detailInfo = new PlaceDetailInfo();
				// PlaceDetailInfo is parsed only to validate the reply. The raw JSON goes to the
				// activity as the "result" extra.
				if (JsonParser.parse(result, detailInfo)) {
					Intent intent = new Intent(owner.session.b(), PlaceDetailActivity.class);
					intent.putExtra("result", result);
					// Android requires FLAG_ACTIVITY_NEW_TASK when starting an
					// activity from a non-Activity context.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					owner.session.b().startActivity(intent);
					// Operation code 52 reports the outcome: 0 once the activity is started, or
					// 100 when parsing fails.
					owner.listener.onError(52, 0);
				} else {
					owner.listener.onError(52, 100);
				}
			}
			// Runs whether or not the screen was showing, so a place-detail request lasts for one
			// reply and the prior state comes back.
			owner.state = owner.previousState;
			break;
		default:
		}

	}

	@Override
	public void onBusLineResult(String result) {
	}

	@Override
	public void onRouteResult(String result) {
		if (owner.listener == null || !PlatformState.initialized) {
			return;
		}
		RouteResult routeResult = new RouteResult();
		// These three route handlers ignore owner.state. A JSONException from the parser is
		// printed and reported as 100, along with whatever the result object held so far.
		try {
			if (JsonParser.parse(result, routeResult)) {
				owner.listener.onRouteResult(routeResult, 0);
			} else {
				owner.listener.onRouteResult(routeResult, 100);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			owner.listener.onRouteResult(routeResult, 100);
			return;
		}
	}

	@Override
	public void onDrivingRouteResult(String result) {
		if (owner.listener == null || !PlatformState.initialized) {
			return;
		}
		DrivingRoute drivingRoute = new DrivingRoute();
		try {
			if (JsonParser.parse(result, drivingRoute)) {
				owner.listener.onDrivingRouteResult(drivingRoute, 0);
			} else {
				owner.listener.onDrivingRouteResult(drivingRoute, 100);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			owner.listener.onDrivingRouteResult(drivingRoute, 100);
			return;
		}
	}

	@Override
	public void onTransitRouteResult(String result) {
		if (owner.listener == null || !PlatformState.initialized) {
			return;
		}
		TransitRoute transitRoute = new TransitRoute();
		try {
			if (JsonParser.parse(result, transitRoute)) {
				owner.listener.onTransitRouteResult(transitRoute, 0);
			} else {
				owner.listener.onTransitRouteResult(transitRoute, 100);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			owner.listener.onTransitRouteResult(transitRoute, 100);
			return;
		}
	}

	@Override
	public void onPlaceResult(String result) {
		if (owner.listener == null || !PlatformState.initialized) {
			return;
		}

		// State 4 validates with tryParse and state 5 uses parse. Both report 0 or 100.
		switch (owner.state) {
		case 4:
			PlaceResult places = new PlaceResult();
			// check result for valid
			if (JsonParser.tryParse(result, places)) {
				owner.listener.onPlaceResult(places, 0);
			} else {
				owner.listener.onPlaceResult(places, 100);
			}
			break;
		case 5:
			places = new PlaceResult();
			if (JsonParser.parse(result, places)) {
				owner.listener.onPlaceResult(places, 0);
			} else {
				owner.listener.onPlaceResult(places, 100);
			}
			break;
		default:
		}

	}
	
	@Override
	public void onRouteRequestResult(String result) {
		if (owner.listener == null || !PlatformState.initialized) {
			return;
		}
		// There is no state check, so every route request reply that passes the guard reaches the
		// listener.
		RouteRequest routeRequest = new RouteRequest();
		if (JsonParser.parse(result, routeRequest)) {
			owner.listener.onRouteRequestResult(routeRequest, 0);
		} else {
			owner.listener.onRouteRequestResult(routeRequest, 100);
		}
		
	}

	@Override
	public void onGalleryResult(String result) {
		if (owner.listener == null || !PlatformState.initialized) {
			return;
		}

		// Gallery replies are delivered only in state 6.
		switch (owner.state) {
		case 6:
			GallerySet gallerySet = new GallerySet();
			if (JsonParser.parse(result, gallerySet)) {
				owner.listener.onGallerySetResult(gallerySet, 0);
			} else {
				owner.listener.onGallerySetResult(gallerySet, 100);
			}
			break;
		default:
		}

	}

	@Override
	public void onSuggestionResult(String result) {
	}

	@Override
	public void onLocationResult(String result) {
	}
}
