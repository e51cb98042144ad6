/*
 * Submits a feed URL to the add-RSS API for the activity's category and reports to the activity's
 * handler: EVENT_SUCCESS with the full response when the server accepts and returns a non-blank
 * uuid, otherwise EVENT_ERROR with a message.
 */
package com.gartetor.library.ui;

import java.net.URLEncoder;
import java.util.Locale;

import org.json.JSONObject;

import com.gartetor.superlib.ApiUrls;
import com.gartetor.superlib.R;
import com.gartetor.util.HttpUtils;

class SubmitRssRunnable implements Runnable {
	final AddRssActivity activity;
	final String url;

	SubmitRssRunnable(AddRssActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void run() {
		try {
			if (activity.cataId == null || activity.cataId.trim().equals("")) {
				activity.handler.obtainMessage(AddRssHandler.EVENT_ERROR,
						activity.getString(R.string.toast_add_rss_failed))
						.sendToTarget();
				return;
			}
			String rssUrl = url;
			if(!url.startsWith("http")) {
				rssUrl = "http://" + url;
			}
			String response = HttpUtils.getContent(String.format(Locale.getDefault(), ApiUrls.rssAddUrl, activity.cataId,
					URLEncoder.encode(rssUrl, "UTF-8")));
			if (response == null || response.trim().equals("")) {
				activity.handler.obtainMessage(AddRssHandler.EVENT_ERROR,
						activity.getString(R.string.toast_add_rss_failed))
						.sendToTarget();
				return;
			}
			JSONObject json = new JSONObject(response);
			// optInt yields 0 for a missing "result", so that counts as failure; a server errorMsg
			// replaces the default text.
			if (json.optInt("result") == 0) {
				String errorMsg = activity.getString(R.string.toast_add_rss_failed);
				errorMsg = json.optString("errorMsg", errorMsg);
				activity.handler.obtainMessage(AddRssHandler.EVENT_ERROR, errorMsg).sendToTarget();
			} else {
				JSONObject msgObj = json.optJSONObject("msg");
				String uuid = msgObj == null ? null : msgObj.optString("uuid");
				if (msgObj == null || uuid == null
						|| uuid.trim().equals("")) {
					activity.handler.obtainMessage(AddRssHandler.EVENT_ERROR,
							activity.getString(R.string.toast_add_rss_failed))
							.sendToTarget();
					return;
				}
				// The whole response is sent, and the handler passes it to parseChannel.
				activity.handler.obtainMessage(AddRssHandler.EVENT_SUCCESS, response).sendToTarget();
			}
		} catch (Exception e) {
			// Network, encoding and JSON errors all end in the generic failure message.
			e.printStackTrace();
			activity.handler.obtainMessage(AddRssHandler.EVENT_ERROR,
					activity.getString(R.string.toast_add_rss_failed))
					.sendToTarget();
		}
	}
}
