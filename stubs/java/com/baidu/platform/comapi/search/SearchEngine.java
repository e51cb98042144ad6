/*
 * Stand-in for the Baidu map SDK's search engine (Baidu's route servers can't be had). It
 * accepts a transit route request (type 12) whose two ends have points and answers on the main
 * thread, through its listener, with a route built from the request's own points: one leg from
 * the start to the end, the straight line between them as its path. Ends without points are
 * refused, as are other route types.
 */
package com.baidu.platform.comapi.search;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.baidu.platform.comapi.geo.CoordPoint;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchEngine {
	static final int TRANSIT = 12;
	private static final SearchEngine INSTANCE = new SearchEngine();
	private SearchListener listener;

	public static SearchEngine getInstance() {
		return INSTANCE;
	}

	public void setListener(SearchListener listener) {
		this.listener = listener;
	}

	public boolean searchRoute(SearchNode start, SearchNode end, String via, String startCity, String endCity,
			String viaCity, int routeType, int mode, int page, String extra, String extraCity) {
		final SearchListener target = listener;
		if (target == null || routeType != TRANSIT || start.point == null || end.point == null) {
			return false;
		}
		final String reply;
		try {
			reply = transitReply(node(start, "起点"), node(end, "终点"), mode);
		} catch (JSONException e) {
			return false;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				target.onTransitRouteResult(reply);
			}
		});
		return true;
	}

	private static JSONObject node(SearchNode node, String defaultName) throws JSONException {
		CoordPoint p = node.point;
		return new JSONObject().put("name", node.name != null ? node.name : defaultName).put("lat", p.y).put("lng", p.x);
	}

	private static String transitReply(JSONObject from, JSONObject to, int mode) throws JSONException {
		float[] metres = new float[1];
		Location.distanceBetween(from.getDouble("lat"), from.getDouble("lng"), to.getDouble("lat"),
				to.getDouble("lng"), metres);
		JSONObject leg = new JSONObject().put("from", from).put("to", to).put("line", "直达").put("mode", mode)
				.put("distance", (int) metres[0]).put("stops", new JSONArray())
				.put("path", new JSONArray().put(from).put(to));
		JSONObject route = new JSONObject().put("start", from).put("end", to).put("legs", new JSONArray().put(leg))
				.put("courses", new JSONArray());
		return new JSONObject().put("start", from).put("end", to).put("routes", new JSONArray().put(route))
				.toString();
	}
}
