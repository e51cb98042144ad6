/*
 * Reports channel sync results to HomeFragment: failure clears the syncing flag on its cloud
 * binder, and success reloads the channels.
 */
package com.gartetor.library.ui;

import com.gartetor.logic.ChannelSyncListener;

class ResultCallback implements ChannelSyncListener {
	final HomeFragment owner;

	ResultCallback(HomeFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onSyncFailed() {
		owner.cloudBinder.setSyncing(false);
	}

	@Override
	public void onSyncSucceeded() {
		owner.reloadChannels();
	}
	
}
