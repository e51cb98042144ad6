/*
 * Turns JSON into CorpInfo lists and OpenMapParams objects. parseCorps downloads a URL, reads its
 * corps array and fills each CorpInfo through fillCorpFields plus its own keys, appending to the
 * caller's list. parseMapParams reads one object from a response string.
 */
package com.gartetor.superlibshekeyuanyjsytu.util;

import com.gartetor.superlib.document.CorpInfo;
import com.gartetor.superlib.document.OpenMapParams;
import com.gartetor.util.HttpUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CorpParser {
	private static final String TAG = CorpParser.class.getSimpleName();

	/**
	 * Copies the keys that corp entries share; missing keys become 0, NaN for the doubles, or an
	 * empty string.
	 */
	private static void fillCorpFields(JSONObject obj, CorpInfo corp) {
		corp.setCorpId(obj.optInt("corpid"));
		corp.setLongitude(obj.optDouble("longitude"));
		corp.setLatitude(obj.optDouble("latitude"));
		corp.setShortName(obj.optString("shortname"));
		corp.setDescription(obj.optString("description"));
		corp.setCorpTypeName(obj.optString("corptypename"));
	}

	/**
	 * 解析学校列表
	 */
	public static boolean parseCorps(String url, List<CorpInfo> corps) {
		boolean result;
		try {
			result=false;
			// A null download gives false. Any exception while parsing, such as a missing corps
			// array or entry, also gives false, and corps already appended stay in the list.
			String response = HttpUtils.getContent(url);
			if (response != null) {
				response = response.trim();
				JSONObject topNode = new JSONObject(response);
				JSONArray arrNode = topNode.optJSONArray("corps");
				for (int i = 0; i < arrNode.length(); i++) {
					CorpInfo corp = new CorpInfo();
					JSONObject corpNode = arrNode.optJSONObject(i);
					fillCorpFields(corpNode, corp);

					corp.setName(corpNode.optString("corpname"));
					corp.setLogoImage(corpNode.optString("logoimg"));
					corp.setRegionCode(corpNode.optString("regioncode"));
					corp.setCorpType(corpNode.optInt("corptypeid"));
					corp.setCorpTypeName(corpNode.optString("corptypename"));

					corps.add(corp);
				}
				result = true;
			}
		} catch (Exception e) {
			result = false;
			e.printStackTrace();
		}
		return result;
	}

	public static OpenMapParams  parseMapParams(String response) {
		// On malformed JSON the exception is only printed, and the object is still returned with
		// the fields set before the failure, so callers never get null.
		OpenMapParams  params = new OpenMapParams();
		try {

			JSONObject topNode;

			topNode = new JSONObject(response);

			params.setLongitude(topNode.optDouble("longitude"));
			params.setLatitude(topNode.optDouble("latitude"));
			params.setName(topNode.optString("name"));
			params.setMapExtra(topNode.optString("briefIntro"));
			params.setMapName(topNode.optString("nearUrl"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return params;
	}
}
