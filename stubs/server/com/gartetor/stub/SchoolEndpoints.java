/*
 * Stand-in for the school server's two endpoints (the school directory's school4One and the
 * sign-in service), answered by StubServer from the request's parameters and
 * stubs/data/schools.json and accounts.json.
 */
package com.gartetor.stub;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

class SchoolEndpoints {

	/** The area of areaId and the school of schoolId, in the directory's tree; result 0 when unknown. */
	static String school4One(StubServer.Request request) throws IOException, JSONException {
		JSONObject directory = new JSONObject(StubServer.data("schools.json"));
		JSONArray areas = new JSONArray();
		JSONArray all = directory.getJSONArray("areaList");
		for (int i = 0; i < all.length(); i++) {
			if (all.getJSONObject(i).optString("areaId").equals(request.param("areaId"))) {
				areas.put(all.getJSONObject(i));
			}
		}
		JSONArray shows = schoolNodes(directory.getJSONArray("showList"), request.param("schoolId"));
		if (areas.length() == 0 || shows.length() == 0) {
			return new JSONObject().put("result", 0).put("msg", "没有该学校").toString();
		}
		JSONObject msg = new JSONObject().put("areaList", areas).put("showList", shows);
		return StubServer.ok(msg);
	}

	/** The nodes of the tree that lead to the school, each list cut down to them. */
	private static JSONArray schoolNodes(JSONArray nodes, String schoolId) throws JSONException {
		JSONArray kept = new JSONArray();
		for (int i = 0; i < nodes.length(); i++) {
			JSONObject node = nodes.getJSONObject(i);
			if ("list".equals(node.optString("dataType"))) {
				JSONArray children = schoolNodes(node.getJSONArray("list"), schoolId);
				if (children.length() > 0) {
					kept.put(node.put("list", children));
				}
			} else if (node.getJSONObject("school").optString("schoolId").equals(schoolId)) {
				kept.put(node);
			}
		}
		return kept;
	}

	/** Signs uname in to schoolId when an account of accounts.json has that password. */
	static String login(StubServer.Request request) throws IOException, JSONException {
		JSONArray accounts = new JSONArray(StubServer.data("accounts.json"));
		for (int i = 0; i < accounts.length(); i++) {
			JSONObject account = accounts.getJSONObject(i);
			if (account.optString("schoolId").equals(request.param("schoolId"))
					&& account.optString("uname").equals(request.param("uname"))
					&& account.optString("pwd").equals(request.param("pwd"))) {
				JSONObject msg = new JSONObject().put("uid", account.getString("uid")).put("name",
						account.getString("uname"));
				return StubServer.ok(msg);
			}
		}
		return StubServer.error("用户名或密码错误");
	}
}
