/*
 * Builds a fresh RssChannelInfo per call; fields the stored record lacks (id, cataName, logo,
 * channelState, addState) keep their defaults.
 */
package com.gartetor.document;

/** Turns a stored channel into the channel the home grid shows. */
public class RssInfoConverter {

	public static RssChannelInfo toChannelInfo(RssCollectionsInfo rss) {
		RssChannelInfo info = new RssChannelInfo();
		info.setCataId(rss.getCataId());
		info.setUuid(rss.getUuid());
		info.setName(rss.getName());
		info.setType(rss.getType());
		info.setUrl(rss.getUrl());
		info.setImgUrl(rss.getImgUrl());
		info.setStatus(rss.getStatus());
		info.setNotice(rss.getNotice());
		info.setOpenType(rss.getOpenType());
		info.setLoginRequired(rss.getLoginRequired());
		info.setSystemFlag(rss.getSystemFlag());
		// Every converted channel is marked subscribed with 1, since the stored record has no such
		// field.
		info.setSubscribeState(1);
		return info;
	}
}
