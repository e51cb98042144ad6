/*
 * Completes a subscription: it records the channel in the activity's RSS service, ends loading
 * through the handler, toasts success and broadcasts a removal request tagged "home".
 */
package com.gartetor.library.ui;

import android.content.Intent;
import android.widget.Toast;

import com.gartetor.document.RssChannelInfo;
import com.gartetor.superlib.R;
import com.gartetor.task.TaskListenerAdapter;

//订阅完成回调
class RssAddSuccessTask extends TaskListenerAdapter {
	final AddRssActivity activity;
	final RssChannelInfo info;

	RssAddSuccessTask(AddRssActivity activity, RssChannelInfo info) {
		this.activity = activity;
		this.info = info;
	}

	@Override
	public void onPostExecute(Object result) {
		// With a null rssService the record is skipped, but the steps below still run.
		if (activity.rssService != null) {
			activity.rssService.addSubscription(info.getUuid(), info.getChannelName(), info.getCataId(),
					info.getImageUrl());
		}
		// The EVENT_FINISH case ignores obj and only clears loading; the toast below is what the
		// user sees.
		activity.handler.obtainMessage(AddRssHandler.EVENT_FINISH, activity.getString(R.string.toast_add_rss_success)).sendToTarget();
		Toast.makeText(activity, R.string.toast_add_rss_success,Toast.LENGTH_SHORT).show();
		Intent intent = new Intent("action_br_remove_static_fragment");
		intent.putExtra("tag", "home");
		activity.sendBroadcast(intent);
	}
}
