/*
 * Receives the channel of a tapped grid tile, or null for the add tile.
 */
package com.gartetor.library.ui;

import com.gartetor.document.RssChannelInfo;

public interface ChannelClickCallback {

	void onChannelClick(RssChannelInfo channel);
	
}
