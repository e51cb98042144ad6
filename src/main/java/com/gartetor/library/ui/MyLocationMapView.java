/*
 * Adds no behaviour to its superclass and exists as a named view type for the layout.
 */
package com.gartetor.library.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The map view of activity_library_map, on which the library markers, the user's location and
 * the route are laid.
 */
public class MyLocationMapView extends com.baidu.a.a.i {

    /**
     * The two-argument constructor is the one the layout inflater calls for views declared in XML.
     */
    public MyLocationMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
