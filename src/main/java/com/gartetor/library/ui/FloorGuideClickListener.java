/*
 * Click listener that asks the floor guide activity to load its map through loadMap each time the
 * watched view is clicked.
 */
package com.gartetor.library.ui;

import android.view.View;

/**
 * 点击事件监听器
 */
class FloorGuideClickListener implements View.OnClickListener {

    final FloorGuideActivity activity;

    FloorGuideClickListener(FloorGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadMap();
    }
}
