/*
 * RssCloudBinder calls one of these after each sync ends; after a failure the stored channels are
 * left unchanged.
 */
package com.gartetor.logic;

/** Hears the end of a cloud channel sync, on the main thread. */
public interface ChannelSyncListener {

	void onSyncFailed();

	/** The stored channels were replaced by the cloud's. */
	void onSyncSucceeded();
}
