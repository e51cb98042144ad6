/*
 * Reads every stored channel collection in the background and publishes them one by one, in the
 * order the DAO returns them. It stops early on cancel, and the task's result is always null.
 */
package com.gartetor.logic;

import android.content.Context;

import com.gartetor.data.RssChannelDao;
import com.gartetor.document.RssCollectionsInfo;
import com.gartetor.task.BaseAsyncTask;
import com.gartetor.task.TaskCallback;

/** Reads the stored channels of the current user and school; each is published as progress, in order. */
public class RssChannelLoadTask extends BaseAsyncTask {

	private final Context context;
	private RssChannelDao channelDao;

	public RssChannelLoadTask(Context context) {
		this.context = context;
	}

	public void setCallback(TaskCallback callback) {
		setListener(callback);
	}

	public void setChannelDao(RssChannelDao channelDao) {
		this.channelDao = channelDao;
	}

	@Override
	protected Object doInBackground(Object... params) {
		// A DAO set through setChannelDao takes priority over the shared instance for the context,
		// so the setter only has an effect if it is called before the task runs.
		RssChannelDao dao = channelDao != null ? channelDao : RssChannelDao.getInstance(context);
		for (RssCollectionsInfo rss : dao.getChannels()) {
			if (isCancelled()) {
				break;
			}
			publishProgress(rss);
		}
		return null;
	}
}
