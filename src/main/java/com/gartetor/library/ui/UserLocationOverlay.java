/*
 * Shows the device's latest position as a single map item, adding this overlay to the map view's
 * overlay list on the first update and redrawing the map on every update.
 */
package com.gartetor.library.ui;

import com.baidu.platform.comapi.geo.GeoPoint;

import java.util.ArrayList;

/**
 * The user's position: one item at the latest location data, on the map from the first position
 * on.
 */
class UserLocationOverlay extends com.baidu.a.a.d {

    private final MyLocationMapView mapView;

    UserLocationOverlay(LibraryMapActivity activity, MyLocationMapView mapView) {
        super(null, mapView);
        this.mapView = mapView;
    }

    void setLocation(com.baidu.a.a.e data) {
        ArrayList<com.baidu.a.a.p> items = new ArrayList<com.baidu.a.a.p>();
        // Degrees are multiplied by 1E6 and cast to int, which truncates toward zero; for example,
        // a latitude of 39.915123 becomes 39915123.
        items.add(new com.baidu.a.a.p(new GeoPoint((int) (data.latitude * 1E6),
                (int) (data.longitude * 1E6)), null, null));
        a(items);
        // The contains check stops repeated updates from adding the overlay to the list a second
        // time.
        if (!mapView.getOverlays().contains(this)) {
            mapView.getOverlays().add(this);
        }
        mapView.refresh();
    }
}
