/*
 * Turns status messages into updates on an AddRssActivity: a success message carries the raw
 * channel response, which is parsed and subscribed; finish and error both clear the loading state,
 * and error also toasts its text.
 */
package com.gartetor.library.ui;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.gartetor.document.RssChannelInfo;

@SuppressLint("HandlerLeak")
class AddRssHandler extends Handler {
	final AddRssActivity activity;

	/**
	 *	EVENT_ERROR 错误
	 * 	EVENT_FINISH 结束
	 * 	EVENT_SUCCESS 解析完成 
	 */
	public final static int EVENT_ERROR = 1;
	public final static int EVENT_FINISH = 2;
	public final static int EVENT_SUCCESS = 3;

	AddRssHandler(AddRssActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// Loading is not cleared here; it stays on until an EVENT_FINISH arrives, such as the one
		// RssAddSuccessTask posts.
		case EVENT_SUCCESS:
			String channelContent = (String) msg.obj;
			RssChannelInfo channelInfo = activity.parseChannel(channelContent);
			activity.subscribe(channelInfo);
			break;
		case EVENT_FINISH:
			activity.setLoading(0);
			break;
		case EVENT_ERROR:
			activity.setLoading(0);
			String error = (String) msg.obj;
			// A null obj clears loading without a toast.
			if (error != null) {
				Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}
}
