/*
 * Updates LibraryMapActivity's user location layer from each fix the location client delivers,
 * writing into the activity's shared locationData object.
 */
package com.gartetor.library.ui;

import android.location.Location;

import com.baidu.location.LocationListener;

/**
 * Puts each position the location client reports into the location data and hands it to the
 * user location layer, unless the screen is paused.
 */
public class UserLocationListener implements LocationListener {

    private final LibraryMapActivity activity;

    UserLocationListener(LibraryMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocation(Location location) {
        // Fixes arriving while paused are dropped, not queued, so the layer keeps the last earlier
        // fix until one arrives after resuming.
        if (activity.paused || activity.locationLayer == null) {
            return;
        }
        // The same object is mutated on every fix; only latitude and longitude change, and its
        // other fields keep earlier values.
        com.baidu.a.a.e data = activity.locationData;
        data.latitude = location.getLatitude();
        data.longitude = location.getLongitude();
        activity.locationLayer.setLocation(data);
    }
}
