/*
 * Handles a tile's edit-mode action button. It passes the position and channel captured at bind
 * time to the adapter's item action listener, which is read at click time, and does nothing if
 * none is set.
 */
package com.gartetor.library.ui;

import android.view.View;

import com.gartetor.document.RssChannelInfo;

class ChannelButtonListener implements View.OnClickListener {
	final ChannelAdapter adapter;
	final int position;
	final RssChannelInfo channel;

	ChannelButtonListener(ChannelAdapter adapter, int position, RssChannelInfo channel) {
		this.adapter = adapter;
		this.position = position;
		this.channel = channel;
	}

	@Override
	public void onClick(View v) {
		if (adapter.itemActionListener != null) {
			adapter.itemActionListener.onChannelButtonClick(position, channel);
		}
	}
}
