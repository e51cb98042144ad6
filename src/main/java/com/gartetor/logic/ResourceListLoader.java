/*
 * Fetches one page of a content-center list over HTTP off the main thread and turns each JSON item
 * into a category, web app or channel record. Each record is published to the listener one at a
 * time, and the page counts are reported at the end. Callers set the image cache and the listener
 * first, then call load with the URL and the type string. A fetch that returns nothing and a reply
 * that fails to parse both end in a PageResult of zeros, the same counts an empty page can give.
 */
package com.gartetor.logic;

import android.content.Context;

import com.gartetor.cache.ImageCache;
import com.gartetor.document.IResourceInfo;
import com.gartetor.document.PageResult;
import com.gartetor.document.RssCataInfo;
import com.gartetor.document.RssChannelInfo;
import com.gartetor.document.WebAppInfo;
import com.gartetor.superlibshekeyuanyjsytu.util.StoragePaths;
import com.gartetor.task.BaseAsyncTask;
import com.gartetor.task.TaskCallback;
import com.gartetor.util.HttpUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads one page of a content center list in the background. Arguments: the page URL and the
 * list's cataType as a string (-1: the root list of categories, 10: web apps, else channels).
 * Each item goes to the listener's onUpdateProgress; onPostExecute gets the PageResult, which is
 * 0 pages when the page could not be had.
 */
public class ResourceListLoader extends BaseAsyncTask {

	/**
	 * Optional; when it is null, no covers are decoded ahead of time.
	 */
	private ImageCache imageCache;

	public ResourceListLoader(Context context) {
	}

	public void setImageCache(ImageCache imageCache) {
		this.imageCache = imageCache;
	}

	public void setTaskListener(TaskCallback listener) {
		setListener(listener);
	}

	/**
	 * args[0] is the page URL and args[1] is the type as a decimal string; for example, {url,
	 * "-1"} asks for the root categories.
	 */
	public void load(String[] args) {
		start((Object[]) args);
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The type is parsed before the fetch, so a non-numeric type throws NumberFormatException
		// inside the background work.
		int cataType = Integer.parseInt((String) params[1]);
		String response = HttpUtils.getContent((String) params[0]);
		if (response == null) {
			return new PageResult(0, 0);
		}
		try {
			JSONObject page = new JSONObject(response);
			JSONArray list = page.optJSONArray("list");
			// If "list" is missing, nothing is published, but the page counts are still returned.
			// A cancel stops the loop, and items already published stay with the listener.
			for (int i = 0; list != null && i < list.length() && !isCancelled(); i++) {
				IResourceInfo item = parseItem(list.getJSONObject(i), cataType);
				if (imageCache != null && !(item instanceof RssCataInfo)) {
					// Decodes a saved cover here rather than on the main thread.
					imageCache.get(StoragePaths.getCoverPath(item.getId()));
				}
				publishProgress(item);
			}
			// Count fields that are missing read as 0 through optInt.
			return new PageResult(page.optInt("pageCount"), page.optInt("totalCount"));
		} catch (JSONException e) {
			// An element that is not an object also ends up here, after the items before it have
			// already been published.
			return new PageResult(0, 0);
		}
	}

	/**
	 * The record type depends on cataType alone; fields missing from json become "" or 0 through
	 * optString and optInt.
	 */
	private static IResourceInfo parseItem(JSONObject json, int cataType) {
		if (cataType == -1) {
			RssCataInfo cata = new RssCataInfo();
			cata.setId(json.optString("cataid"));
			cata.setName(json.optString("name"));
			cata.setCataName(json.optString("cataName"));
			cata.setType(json.optInt("type"));
			cata.setFeedType(json.optInt("feedType"));
			cata.setUrl(json.optString("url"));
			return cata;
		}
		if (cataType == 10) {
			WebAppInfo app = new WebAppInfo();
			app.setId(json.optString("id"));
			app.setName(json.optString("name"));
			app.setLogoUrl(json.optString("logoUrl"));
			return app;
		}
		RssChannelInfo channel = new RssChannelInfo();
		channel.setId(json.optString("id"));
		channel.setCataId(json.optString("cataid"));
		channel.setName(json.optString("name"));
		channel.setType(json.optInt("type"));
		channel.setLogo(json.optString("logo"));
		channel.setUrl(json.optString("url"));
		return channel;
	}

}
