/*
 * Connects marker taps to state held on LibraryMapActivity: the tapped item becomes the selection
 * MapRecenterListener reads, and one popup view is reused for every marker.
 */
package com.gartetor.library.ui;

import android.graphics.drawable.Drawable;

/**
 * The library markers. A tap on one selects it and shows the overlay_tip2 popup with its name.
 */
class LibraryItemOverlay extends com.baidu.a.a.d {

    private final LibraryMapActivity activity;

    LibraryItemOverlay(LibraryMapActivity activity, Drawable marker, MyLocationMapView mapView) {
        super(marker, mapView);
        this.activity = activity;
    }

    @Override
    protected boolean b(int index) {
        com.baidu.a.a.p item = a(index);
        // Overwrites any earlier selection, so only the last tapped marker is remembered.
        activity.selectedMarker = item;
        activity.popupTitle.setText(item.b);
        activity.tapOverlay.a(activity.popupView, item.a);
        return true;
    }
}
