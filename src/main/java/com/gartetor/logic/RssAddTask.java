/*
 * Writes a batch of channels to the channel store, then reports how many channels it was given.
 * The school and user are read from SchoolPrefs once, at the start of the background work.
 */
package com.gartetor.logic;

import android.content.Context;

import com.gartetor.data.RssChannelDao;
import com.gartetor.document.RssChannelInfo;
import com.gartetor.school.SchoolPrefs;
import com.gartetor.task.BaseAsyncTask;

/**
 * Adds channels to the current school's and user's store in the background, then tells its
 * listener (onPostExecute with the number added).
 */
public class RssAddTask extends BaseAsyncTask {

	private final Context context;
	private final RssChannelDao channelDao;

	public RssAddTask(Context context, RssChannelDao channelDao) {
		// Keeps the application context, so a running task does not hold on to the activity it
		// came from.
		this.context = context.getApplicationContext();
		this.channelDao = channelDao;
	}

	public void addChannels(RssChannelInfo[] channels) {
		start((Object[]) channels);
	}

	@Override
	protected Object doInBackground(Object... channels) {
		int schoolId = SchoolPrefs.getSchoolId(context);
		String userId = SchoolPrefs.getUserId(context);
		for (Object channel : channels) {
			channelDao.addChannel((RssChannelInfo) channel, schoolId, userId);
		}
		// Returns the length of the array it was handed, not a count the DAO confirms.
		return channels.length;
	}

}
