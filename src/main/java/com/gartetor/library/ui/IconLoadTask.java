/*
 * Runs on a worker thread to find an icon URL for one channel, then posts an IconDisplayTask to
 * the adapter's handler so that the load starts on the handler's thread.
 */
package com.gartetor.library.ui;

import com.gartetor.UrlConstants;
import com.gartetor.document.IconInfo;
import com.gartetor.document.RssChannelInfo;
import com.gartetor.util.NetParser;

class IconLoadTask implements Runnable {
	final ChannelAdapter adapter;
	final RssChannelInfo channel;
	final ChannelViewHolder holder;
	
	IconLoadTask(ChannelAdapter adapter, RssChannelInfo channel, ChannelViewHolder holder) {
		this.adapter = adapter;
		this.channel = channel;
		this.holder = holder;
	}

	@Override
	public void run() {
		String cover = null;
		int type = channel.getResourceType();
		// Only resource types 3, 2, 0 and 10 may use the channel's own image URL, and only if it
		// starts with http and is not blank.
		if (type == 3 || 
				type == 2  
				|| type == 0
				|| type == 10) {
			cover = channel.getImgUrl();
		}
		if (cover == null || !cover.startsWith("http") || cover.trim().equals("")) {
			cover = null;
		}
		// Otherwise the key is formatted into CHANNEL_ICON_URL and the parsed icon info supplies
		// the URL; a null result means nothing is posted.
		if (cover == null) {
			String column = channel.getKey();
			String newUrl = String.format(UrlConstants.CHANNEL_ICON_URL, column);
			IconInfo iconInfo = NetParser.parseIconInfo(newUrl);
			if (iconInfo != null) {
				cover = iconInfo.getIconUrl();
			}
		}
		if (cover != null && !cover.trim().equals("")) {
			adapter.handler.post(new IconDisplayTask(this, cover));
		}
	}
	
}
