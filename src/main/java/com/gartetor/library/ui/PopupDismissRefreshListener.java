/*
 * Forwards a popup dismissal to LibraryMapActivity.resetInfoToggle.
 */
package com.gartetor.library.ui;

import android.widget.PopupWindow;

/**
 * Closing the library info popup resets the info toggle.
 */
class PopupDismissRefreshListener implements PopupWindow.OnDismissListener {

    private final LibraryMapActivity activity;

    PopupDismissRefreshListener(LibraryMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        // Runs on every dismissal, so the toggle resets even when code closes the popup.
        activity.resetInfoToggle();
    }
}
