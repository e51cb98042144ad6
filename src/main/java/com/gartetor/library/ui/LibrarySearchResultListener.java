/*
 * Receives every route search callback for LibraryMapActivity and writes its outcome back into the
 * activity's views and fields. Only onTransitRouteResult and onError act; the other callbacks are
 * empty, so their results are dropped. Failures from either path end in the same toast, which
 * shows the numeric code.
 */
package com.gartetor.library.ui;

import android.view.View;

import com.baidu.map.search.DrivingRoute;
import com.baidu.map.search.GallerySet;
import com.baidu.map.search.PlaceResult;
import com.baidu.map.search.RouteItinerary;
import com.baidu.map.search.RouteRequest;
import com.baidu.map.search.RouteResult;
import com.baidu.map.search.RouteResultListener;
import com.baidu.map.search.RouteSegment;
import com.baidu.map.search.TransitRoute;
import com.gartetor.superlib.R;
import com.gartetor.util.ToastUtil;

/**
 * The map's route search only asks for transit routes: the first route found is drawn as a
 * transit overlay; an error code shows a toast.
 */
class LibrarySearchResultListener implements RouteResultListener {

    private final LibraryMapActivity activity;

    LibrarySearchResultListener(LibraryMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTransitRouteResult(TransitRoute result, int errorCode) {
        // Hidden first, so the progress view goes away whether the search succeeded or failed.
        activity.findViewById(R.id.search_progress).setVisibility(View.GONE);
        // A null result is treated like one with no route rather than being dereferenced.
        RouteItinerary route = result == null ? null : result.getRoute(0);
        // errorCode 0 with no route still shows the toast, with 0 as the code in the message.
        if (errorCode != 0 || route == null) {
            showError(errorCode);
            return;
        }
        com.baidu.a.a.aa overlay = new com.baidu.a.a.aa(activity, activity.mapView);
        overlay.a(route);
        // Each successful search adds one more overlay to the map's list and points routeOverlay
        // at the newest one.
        activity.routeOverlay = overlay;
        activity.mapView.getOverlays().add(overlay);
        // refresh redraws the map so the newly added overlay appears.
        activity.mapView.refresh();
    }

    /** Code 0 reports a success here. */
    @Override
    public void onError(int operationCode, int errorCode) {
        // operationCode is not used; any nonzero errorCode reaches the same toast as a failed
        // route search.
        if (errorCode != 0) {
            showError(errorCode);
        }
    }

    private void showError(int errorCode) {
        // route_search_failed is a format string taking the code, e.g. code 4 fills its argument
        // with 4.
        ToastUtil.show(activity, activity.getString(R.string.route_search_failed, errorCode));
    }

    @Override
    public void onPlaceResult(PlaceResult result, int errorCode) {
    }

    @Override
    public void onRouteResult(RouteResult result, int errorCode) {
    }

    @Override
    public void onDrivingRouteResult(DrivingRoute result, int errorCode) {
    }

    @Override
    public void onSegmentResult(RouteSegment result, int operationCode, int dataCode) {
    }

    @Override
    public void onGallerySetResult(GallerySet result, int errorCode) {
    }

    @Override
    public void onRouteRequestResult(RouteRequest result, int errorCode) {
    }
}
