/*
 * Handles a tile tap. It holds the channel bound to the tile (null for the add placeholder) and
 * hands it to the adapter's current channel click callback, skipping the call when none is set.
 */
package com.gartetor.library.ui;

import android.view.View;

import com.gartetor.document.RssChannelInfo;

class ChannelItemClickListener implements View.OnClickListener {
	final ChannelAdapter adapter;
	final RssChannelInfo channel;
	
	ChannelItemClickListener(ChannelAdapter adapter, RssChannelInfo channel) {
		this.adapter = adapter;
		this.channel = channel;
	}

	@Override
	public void onClick(View v) {
		if (adapter.channelClickListener != null) {
			adapter.channelClickListener.onChannelClick(channel);
		}
	}

}
