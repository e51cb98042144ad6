/*
 * Adds the activity's overlay to its map view's overlay list, then refreshes the map so the
 * overlay is drawn.
 */
package com.gartetor.library.ui;

/**
 * 地图点位器
 */
class LibraryMapRefresher implements Runnable {

    final LibraryMapActivity activity;

    LibraryMapRefresher(LibraryMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mapView.getOverlays().add(activity.overlay);
        activity.mapView.refresh();
    }
}
