/*
 * Each public method fetches a URL with HttpUtils.httpGet, which sends the session cookies, and
 * maps the JSON reply to app objects. fetch folds network failure, unreadable JSON and any result
 * other than 1 into one null, so callers can't tell these apart. The calls block on the network
 * and must run off the main thread.
 */
package com.gartetor.util;

import com.chaoxing.document.Global;
import com.gartetor.document.IconInfo;
import com.gartetor.document.RssChannelInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Fetches a server URL and reads its JSON answer: {"result": 1, "msg": ...} on success. */
public class NetParser {

	/** The icon that the icon server names for a channel, or null. */
	public static IconInfo parseIconInfo(String url) {
		JSONObject json = fetch(url);
		// optJSONObject gives null when "msg" is missing or is not an object.
		JSONObject msg = json == null ? null : json.optJSONObject("msg");
		// A msg without iconUrl gives null; one with an empty iconUrl still gives an IconInfo
		// holding "".
		if (msg == null || !msg.has("iconUrl")) {
			return null;
		}
		IconInfo info = new IconInfo();
		info.setIconUrl(msg.optString("iconUrl"));
		return info;
	}

	/** The channels of the cloud's list, in its order; null when the cloud can't be read. */
	public static List<RssChannelInfo> parseChannels(String url) {
		JSONObject json = fetch(url);
		// msg must be an array here; an object msg yields null, as does a failed fetch.
		JSONArray array = json == null ? null : json.optJSONArray("msg");
		if (array == null) {
			return null;
		}
		try {
			List<RssChannelInfo> channels = new ArrayList<RssChannelInfo>();
			for (int i = 0; i < array.length(); i++) {
				// An element that is not an object throws, and the whole list becomes null rather
				// than a partial one.
				JSONObject jo = array.getJSONObject(i);
				RssChannelInfo channel = new RssChannelInfo();
				channel.setCataId(jo.optString("cataid"));
				channel.setUuid(jo.optString("uuid"));
				channel.setName(jo.optString("name"));
				channel.setType(jo.optInt("type"));
				channel.setUrl(jo.optString("url"));
				channel.setImgUrl(jo.optString("imgUrl"));
				// Missing fields fall back to "" or 0, except status, which defaults to 1.
				channel.setStatus(jo.optInt("status", 1));
				channel.setNotice(jo.optString("notice"));
				channel.setOpenType(jo.optInt("openType"));
				channel.setLoginRequired(jo.optInt("loginRequired"));
				channel.setSystemFlag(jo.optInt("systemFlag"));
				channels.add(channel);
			}
			return channels;
		} catch (JSONException e) {
			return null;
		}
	}

	/**
	 * The latest version the update server offers, into Global (verName, updateInfo); they are left
	 * as they are when it offers none.
	 */
	public static void parseUpdateInfo(String url) {
		JSONObject json = fetch(url);
		JSONObject msg = json == null ? null : json.optJSONObject("msg");
		// A reply without a msg object leaves the Global values untouched; a msg lacking a key
		// sets that value to "".
		if (msg != null) {
			Global.verName = msg.optString("verName");
			Global.updateInfo = msg.optString("updateInfo");
		}
	}

	/** A successful answer, or null. */
	private static JSONObject fetch(String url) {
		String reply = HttpUtils.httpGet(url);
		if (reply == null) {
			return null;
		}
		try {
			JSONObject json = new JSONObject(reply);
			// Success requires result equal to 1; a reply without result reads as 0 and is
			// rejected.
			return json.optInt("result") == 1 ? json : null;
		} catch (JSONException e) {
			return null;
		}
	}
}
