/*
 * Stand-in for the content center's side of the app's backend: the catalogue (root list of
 * categories and each category's channels or web apps, paged by "page"), the channel covers, RSS
 * feeds, and userRSSAdd, which reads the feed at the given URL. Answered by StubServer from the
 * request's parameters and stubs/data/catalogue.json and feeds.json.
 */
package com.gartetor.stub;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;

class ContentEndpoints {

	private final StubServer server;

	ContentEndpoints(StubServer server) {
		this.server = server;
	}

	/** The root list: one page of the categories, each with the URL template of its own list. */
	String catalogue(StubServer.Request request) throws IOException, JSONException {
		JSONObject catalogue = new JSONObject(StubServer.data("catalogue.json"));
		JSONArray categories = catalogue.getJSONArray("categories");
		JSONArray list = new JSONArray();
		for (int i = 0; i < categories.length(); i++) {
			JSONObject category = categories.getJSONObject(i);
			category.remove("resources");
			category.put("url", server.base() + "/api/app/resourceList.jspx?cataid=" + category.getString("cataid")
					+ "&page=p_a_g_e");
			list.put(category);
		}
		return page(list, request.param("page"), catalogue.getInt("pageSize"));
	}

	/** One page of a category's channels or web apps (a web app's logoUrl points at logo). */
	String resources(StubServer.Request request) throws IOException, JSONException {
		JSONObject catalogue = new JSONObject(StubServer.data("catalogue.json"));
		JSONObject category = category(catalogue, request.param("cataid"));
		if (category == null) {
			return null;
		}
		JSONArray list = category.getJSONArray("resources");
		for (int i = 0; i < list.length(); i++) {
			JSONObject item = list.getJSONObject(i);
			if (category.getInt("type") == 10) {
				item.put("logoUrl", server.base() + "/apis/rss/logo?name=" + item.remove("logo"));
			}
		}
		return page(list, request.param("page"), catalogue.getInt("pageSize"));
	}

	/** A solid PNG cover in a colour of the name's own; none without a name. */
	static byte[] logo(StubServer.Request request) throws IOException {
		String name = request.param("name");
		if (name == null || name.isEmpty()) {
			return null;
		}
		BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
		int colour = name.hashCode() & 0xffffff;
		for (int x = 0; x < 16; x++) {
			for (int y = 0; y < 16; y++) {
				image.setRGB(x, y, colour);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	/** The RSS 2.0 feed of feeds.json's entry "name". */
	static String feed(StubServer.Request request) throws IOException, JSONException {
		JSONObject feed = new JSONObject(StubServer.data("feeds.json")).optJSONObject(request.param("name"));
		if (feed == null) {
			return null;
		}
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><rss version=\"2.0\"><channel><title>")
				.append(feed.getString("title")).append("</title>");
		JSONArray items = feed.getJSONArray("items");
		for (int i = 0; i < items.length(); i++) {
			xml.append("<item><title>").append(items.getString(i)).append("</title></item>");
		}
		return xml.append("</channel></rss>").toString();
	}

	/**
	 * Reads the feed at url: result 1 with the new channel (its uuid and cataid come from the URL,
	 * cataName is the category cataid's) when it is an RSS or Atom feed, else result 0 with errorMsg.
	 */
	String addRss(StubServer.Request request) throws IOException, JSONException {
		String url = request.param("url");
		String title = url == null ? null : feedTitle(url);
		if (title == null) {
			return StubServer.error("无法读取该RSS地址");
		}
		JSONObject category = category(new JSONObject(StubServer.data("catalogue.json")), request.param("cataid"));
		String uuid = UUID.nameUUIDFromBytes(url.getBytes(StandardCharsets.UTF_8)).toString();
		JSONObject msg = new JSONObject().put("cataName", category == null ? "" : category.getString("cataName"))
				.put("cataid", uuid).put("name", title).put("uuid", uuid).put("url", url);
		return StubServer.ok(msg);
	}

	/** The title of the feed at url, or null when it can't be fetched or isn't a feed. */
	private static String feedTitle(String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(3000);
			connection.setReadTimeout(3000);
			if (connection.getResponseCode() != 200) {
				return null;
			}
			Document document;
			try (InputStream in = connection.getInputStream()) {
				document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
			}
			String root = document.getDocumentElement().getTagName();
			NodeList titles = document.getElementsByTagName("title");
			if (!(root.equals("rss") || root.equals("feed")) || titles.getLength() == 0) {
				return null;
			}
			return titles.item(0).getTextContent();
		} catch (Exception e) {
			return null;
		}
	}

	private static JSONObject category(JSONObject catalogue, String cataid) throws JSONException {
		JSONArray categories = catalogue.getJSONArray("categories");
		for (int i = 0; i < categories.length(); i++) {
			if (categories.getJSONObject(i).getString("cataid").equals(cataid)) {
				return categories.getJSONObject(i);
			}
		}
		return null;
	}

	/** Page "page" (from 1) of the list: {pageCount, totalCount, list}. */
	private static String page(JSONArray all, String page, int pageSize) throws JSONException {
		int number = page == null ? 1 : Integer.parseInt(page);
		JSONArray list = new JSONArray();
		for (int i = (number - 1) * pageSize; i >= 0 && i < all.length() && i < number * pageSize; i++) {
			list.put(all.get(i));
		}
		int pageCount = (all.length() + pageSize - 1) / pageSize;
		return new JSONObject().put("pageCount", pageCount).put("totalCount", all.length()).put("list", list).toString();
	}
}
