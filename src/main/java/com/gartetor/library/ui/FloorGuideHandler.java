/*
 * Handles the floor guide screen's messages on the handler's thread. Message 1 carries map
 * parameters and opens the map screen. Message 2 reports failure with a toast. Both messages hide
 * the loading view first.
 */
package com.gartetor.library.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.gartetor.superlib.R;
import com.gartetor.superlib.document.OpenMapParams;

/**
 * 消息捕捉器
 */
class FloorGuideHandler extends Handler {

    final FloorGuideActivity activity;

    FloorGuideHandler(FloorGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1: {
            activity.loadingView.setVisibility(View.GONE);
            OpenMapParams mapParams = (OpenMapParams) msg.obj;
            // A null payload on message 1 is turned into a message 2, so the failure toast still
            // shows.
            if (mapParams == null) {
                sendEmptyMessage(2);
            } else {
                Intent intent = new Intent(activity,
                        LibraryMapActivity.class);
                intent.putExtra("OpenMapParams", mapParams);
                activity.startActivity(intent);
                // Slides the map screen in from the left while the current screen holds still.
                activity.overridePendingTransition(R.anim.slide_left_in, R.anim.hold);
            }
            break;
        }
        case 2:
            activity.loadingView.setVisibility(View.GONE);
            Toast.makeText(activity, "获取坐标失败", Toast.LENGTH_SHORT)
                    .show();
            break;
        default:
            break;
        }
    }
}
