/*
 * Stand-in for the channel cloud (each account's subscribed channels of a school) and the channel
 * icon lookup, answered by StubServer. Every account starts with the channels of
 * stubs/data/channels.json; subscribe and unsubscribe change that account's list.
 */
package com.gartetor.stub;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

class ChannelEndpoints {

	private final StubServer server;
	/** The channels of each "schoolid/uid". */
	private final Map<String, JSONArray> accounts = new HashMap<String, JSONArray>();

	ChannelEndpoints(StubServer server) {
		this.server = server;
	}

	/** The account's channels, in order. */
	synchronized String channels(StubServer.Request request) throws IOException, JSONException {
		return StubServer.ok(account(request));
	}

	/** Adds (or replaces) the channel "id" at the end of the account's list. */
	synchronized String subscribe(StubServer.Request request) throws IOException, JSONException {
		JSONArray list = account(request);
		try {
			remove(list, request.param("id"));
			JSONObject channel = new JSONObject().put("cataid", request.param("id"))
					.put("name", request.param("name")).put("type", Integer.parseInt(request.param("type")));
			if (request.param("uuid") != null) {
				channel.put("uuid", request.param("uuid")).put("imgUrl", request.param("imgUrl"));
			}
			list.put(channel);
			return StubServer.ok(null);
		} catch (JSONException | NumberFormatException e) {
			return StubServer.error("bad channel");
		}
	}

	synchronized String unsubscribe(StubServer.Request request) throws IOException, JSONException {
		return remove(account(request), request.param("id")) ? StubServer.ok(null) : StubServer.error("not subscribed");
	}

	/** The icon of the channel "key": a cover of the logo endpoint named after it. */
	String icon(StubServer.Request request) throws IOException, JSONException {
		String key = request.param("key");
		if (key == null || key.isEmpty()) {
			return StubServer.error("no key");
		}
		String url = server.base() + "/apis/rss/logo?name=" + URLEncoder.encode("icon-" + key, StandardCharsets.UTF_8);
		return StubServer.ok(new JSONObject().put("iconUrl", url));
	}

	private JSONArray account(StubServer.Request request) throws IOException, JSONException {
		String key = request.param("schoolid") + "/" + request.param("uid");
		JSONArray list = accounts.get(key);
		if (list == null) {
			list = new JSONObject(StubServer.data("channels.json")).getJSONArray("channels");
			accounts.put(key, list);
		}
		return list;
	}

	private static boolean remove(JSONArray list, String id) {
		for (int i = 0; i < list.length(); i++) {
			if (list.optJSONObject(i).optString("cataid").equals(id)) {
				list.remove(i);
				return true;
			}
		}
		return false;
	}
}
