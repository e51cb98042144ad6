/*
 * Reads the selection that LibraryItemOverlay writes into LibraryMapActivity; the index of the
 * clicked popup is ignored.
 */
package com.gartetor.library.ui;

/**
 * A click on the marker popup moves the map back to the selected marker.
 */
class MapRecenterListener implements com.baidu.a.a.s.Listener {

    private final LibraryMapActivity activity;

    MapRecenterListener(LibraryMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPopupClick(int index) {
        // selectedMarker stays null until the first marker tap, so an earlier popup click does
        // nothing.
        if (activity.selectedMarker != null) {
            activity.mapView.getController().a(activity.selectedMarker.a);
        }
    }
}
