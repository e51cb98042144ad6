/*
 * Forwards a popup dismissal to LibraryMapActivity.collapseMarkers, which performs the reset.
 */
package com.gartetor.library.ui;

import android.widget.PopupWindow;

/**
 * Closing the library type popup resets the marker toggle and its markers.
 */
class PopupDismissListener implements PopupWindow.OnDismissListener {

    private final LibraryMapActivity activity;

    PopupDismissListener(LibraryMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        // Runs on every dismissal of the popup it is attached to, including a dismiss call from
        // code.
        activity.collapseMarkers();
    }
}
