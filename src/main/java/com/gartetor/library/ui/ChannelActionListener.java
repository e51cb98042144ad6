/*
 * Callbacks that the channel grid raises for per-tile action buttons and tile long presses.
 */
package com.gartetor.library.ui;

import com.gartetor.document.RssChannelInfo;

public interface ChannelActionListener {

	void onChannelButtonClick(int position, RssChannelInfo channel);
	
	void onBlankLongClick();
	
}
