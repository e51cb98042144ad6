/*
 * Keeps the local channel store and the cloud copy in step for the current school and user, both
 * read from SchoolPrefs at each call. A sync downloads the list off the main thread, replaces the
 * stored rows, and then tells the listeners. The syncing flag keeps a second sync from starting
 * while one runs, unless startSync forces one. Subscribe and unsubscribe change the store first,
 * stamp the update time, and then start a background post whose reply is never read, so the local
 * change stays even if the post fails.
 */
package com.gartetor.logic;

import android.content.Context;
import android.os.Binder;

import com.gartetor.UrlConstants;
import com.gartetor.data.AppPrefs;
import com.gartetor.data.RssChannelDao;
import com.gartetor.document.RssChannelInfo;
import com.gartetor.school.SchoolPrefs;
import com.gartetor.task.MyAsyncTask;
import com.gartetor.util.HttpUtils;
import com.gartetor.util.NetParser;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * RssCloudService's binder. The cloud keeps each user's channels of a school: a sync replaces the
 * stored ones with them; subscribing and unsubscribing change the store and tell the cloud. Every
 * change of the store moves AppPrefs' channel update time.
 */
public class RssCloudBinder extends Binder {

	private final Context context;
	private final RssChannelDao channelDao;
	/**
	 * Copy-on-write, so a listener may add or remove itself during a callback loop without a
	 * ConcurrentModificationException.
	 */
	private final List<ChannelSyncListener> listeners = new CopyOnWriteArrayList<ChannelSyncListener>();
	/**
	 * Volatile, so a change made on one thread is seen by callers on other threads.
	 */
	private volatile boolean syncing;

	RssCloudBinder(Context context) {
		this.context = context;
		channelDao = RssChannelDao.getInstance(context);
	}

	public void addListener(ChannelSyncListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeListener(ChannelSyncListener listener) {
		listeners.remove(listener);
	}

	/**
	 * Passing true makes syncChannels return at once until the flag is cleared again.
	 */
	public void setSyncing(boolean syncing) {
		this.syncing = syncing;
	}

	/** Syncs the signed-in account afresh, even while another sync runs. */
	public void startSync() {
		// Clearing the flag lets the guard below pass. An older sync that is still running will
		// also notify the listeners when it ends.
		syncing = false;
		syncChannels();
	}

	/** Fetches the current user's channels of the school; ignored while a sync runs. */
	public void syncChannels() {
		if (syncing) {
			return;
		}
		syncing = true;
		// The school and user are captured now, so a sign-in change during the download does not
		// change which rows get replaced.
		final int schoolId = SchoolPrefs.getSchoolId(context);
		final String userId = SchoolPrefs.getUserId(context);
		new MyAsyncTask() {
			@Override
			protected Object doInBackground(Object... params) {
				List<RssChannelInfo> channels = NetParser.parseChannels(String.format(UrlConstants.CHANNEL_SYNC_URL, schoolId, userId));
				// Only a non-null list replaces the stored rows; a null list leaves the store as
				// it was.
				if (channels != null) {
					channelDao.replaceChannels(channels, schoolId, userId);
					channelDao.switchUser(userId, schoolId);
				}
				return channels;
			}

			@Override
			protected void onPostExecute(Object result) {
				super.onPostExecute(result);
				// The flag is cleared before any listener runs, so a listener can start the next
				// sync from inside its callback.
				syncing = false;
				if (result == null) {
					for (ChannelSyncListener listener : listeners) {
						listener.onSyncFailed();
					}
					return;
				}
				// The update time moves only on success, and before the listeners hear of it.
				changed();
				for (ChannelSyncListener listener : listeners) {
					listener.onSyncSucceeded();
				}
			}
		}.start();
	}

	/** Adds the channel id of category cataId to the home grid. */
	public void subscribe(String cataId, String id, String name, int type) {
		// The channel is written locally before the cloud post, so it stays in the store whatever
		// the post returns.
		RssChannelInfo channel = new RssChannelInfo();
		channel.setCataId(id);
		channel.setName(name);
		channel.setType(type);
		channelDao.addChannel(channel, SchoolPrefs.getSchoolId(context), SchoolPrefs.getUserId(context));
		changed();
		// The arguments after the URL are read as name/value pairs.
		post(UrlConstants.CHANNEL_SUBSCRIBE_URL, "cataid", cataId, "id", id, "name", name, "type", String.valueOf(type));
	}

	public void unsubscribe(String id, int type) {
		channelDao.deleteChannel(id, SchoolPrefs.getSchoolId(context), SchoolPrefs.getSchoolName(context));
		changed();
		post(UrlConstants.CHANNEL_UNSUBSCRIBE_URL, "id", id, "type", String.valueOf(type));
	}

	/** Tells the cloud of an RSS feed that was added to the store. */
	public void addSubscription(String uuid, String name, String cataId, String imageUrl) {
		// Sends the type as the fixed string "17" and repeats cataId as id. Unlike subscribe, it
		// touches neither the store nor the update time.
		post(UrlConstants.CHANNEL_SUBSCRIBE_URL, "cataid", cataId, "id", cataId, "uuid", uuid, "name", name,
				"type", "17", "imgUrl", imageUrl);
	}

	/** A channel the home grid has already deleted from the store: tells the cloud. */
	public void removeChannel(String cataId, int type) {
		// Only stamps the update time and posts; the row must already be gone from the store.
		changed();
		post(UrlConstants.CHANNEL_UNSUBSCRIBE_URL, "id", cataId, "type", String.valueOf(type));
	}

	private void changed() {
		// The stamp is the wall-clock time of the change, in milliseconds.
		AppPrefs.setChannelUpdateTime(context, System.currentTimeMillis());
	}

	/** Sends the school, the user and the given name/value pairs to the cloud in the background. */
	private void post(final String url, String... pairs) {
		// schoolid and uid always come first and are read when post is called, not when the task
		// runs.
		final List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("schoolid", String.valueOf(SchoolPrefs.getSchoolId(context))));
		params.add(new BasicNameValuePair("uid", SchoolPrefs.getUserId(context)));
		// Steps by two: pairs[i] is a name and pairs[i+1] its value, so ("id","5","type","2") adds
		// id=5 and type=2. An odd count throws ArrayIndexOutOfBoundsException before any task
		// starts.
		for (int i = 0; i < pairs.length; i += 2) {
			params.add(new BasicNameValuePair(pairs[i], pairs[i + 1]));
		}
		// This task overrides no onPostExecute, so the reply is not looked at here.
		new MyAsyncTask() {
			@Override
			protected Object doInBackground(Object... p) {
				return HttpUtils.httpPost(url, params);
			}
		}.start();
	}
}
