/*
 * Stand-in for the app's own backend (api.portal.example, directory.example, mobile.portal.example
 * and the URLs in UrlConstants), which can't be had here. One small HTTP server on 127.0.0.1 that
 * answers each endpoint the code calls from the request's parameters and the data files in
 * stubs/data. pointSettings() points the app's URL settings at it.
 */
package com.gartetor.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StubServer {

	/** One request as the server saw it. */
	public static class Request {
		public String method;
		public String path;
		public String query;
		public String body;
		public Map<String, String> params = new LinkedHashMap<String, String>();

		public String param(String name) {
			return params.get(name);
		}
	}

	/** Answers one path; returns the body (UTF-8), or null for 404. */
	public interface Handler {
		String handle(Request request) throws IOException, JSONException;
	}

	/** Answers one path with raw bytes (an image); returns null for 404. */
	public interface BytesHandler {
		byte[] handle(Request request) throws IOException;
	}

	private final HttpServer server;
	private final Map<String, Handler> routes = new LinkedHashMap<String, Handler>();
	private final Map<String, BytesHandler> byteRoutes = new LinkedHashMap<String, BytesHandler>();
	/** Every request received, oldest first. */
	public final List<Request> requests = Collections.synchronizedList(new ArrayList<Request>());

	private StubServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		routes();
		server.createContext("/", this::serve);
		// Handlers may call the server themselves (userRSSAdd reads a feed), so requests run in parallel.
		server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool(task -> {
			Thread thread = new Thread(task);
			thread.setDaemon(true);
			return thread;
		}));
		server.start();
	}

	public static StubServer start() throws IOException {
		return new StubServer();
	}

	public void stop() {
		server.stop(0);
	}

	/** The base URL, http://127.0.0.1:port, with no slash at the end. */
	public String base() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	/** Adds or replaces the handler of one path; returns the one it replaced. */
	public Handler route(String path, Handler handler) {
		return routes.put(path, handler);
	}

	/** Adds or replaces the handler of one path that answers bytes. */
	public void routeBytes(String path, BytesHandler handler) {
		byteRoutes.put(path, handler);
	}

	/** The endpoints the app calls, each under a comment naming what it stands in for. */
	private void routes() {
		// Version check: CHECK_UPDATE_URL, the latest version in stubs/data/update-<productid>.json,
		// result 0 for a product with none
		route("/apis/update/check", request -> {
			try {
				return data("update-" + request.param("productid") + ".json");
			} catch (IOException e) {
				return "{\"result\":0}";
			}
		});
		// Floor guide: libraryNearUrl, the libraries of stubs/data/floor-library.json; map:
		// libraryNearQueryUrl, with longitude and latitude, the libraries near that point (NearbyLibraries)
		route("/info/library_near.action", request -> request.param("longitude") == null
				? data("floor-library.json") : NearbyLibraries.near(request));
		// Start and sign-in: ApiUrls.school4OneUrl, the school and area of stubs/data/schools.json;
		// UrlConstants.LOGIN_URL, the accounts of stubs/data/accounts.json
		route("/apis/unit/school4One.jspx", SchoolEndpoints::school4One);
		route("/apis/user/login.jspx", SchoolEndpoints::login);
		// Statistics and analytics: a statistic's own URL (GET or POST), answered with the number of
		// parameters it carried; AnalyticsConfig.reportUrl, a report with its records in "data"
		route("/apis/statistics/upload", request -> "{\"result\":1,\"params\":" + request.params.size() + "}");
		route("/apis/analytics/report", request -> request.param("data") == null ? null : "{\"result\":1}");
		// Content center and RSS adding: ApiUrls.resourceCatasUrl, the root categories of
		// stubs/data/catalogue.json, whose url is each category's own list; IMAGE_URL_PREFIX, covers;
		// ApiUrls.rssAddUrl, userRSSAdd reading the feed at url (feeds.json's feeds are served here)
		ContentEndpoints content = new ContentEndpoints(this);
		route("/api/app/resouceCatas.jspx", content::catalogue);
		route("/api/app/resourceList.jspx", content::resources);
		routeBytes("/apis/rss/logo", ContentEndpoints::logo);
		route("/apis/rss/feed", ContentEndpoints::feed);
		route("/apis/rss/userRSSAdd.jspx", content::addRss);
		// Home channels: the channel cloud (CHANNEL_SYNC_URL, CHANNEL_SUBSCRIBE_URL,
		// CHANNEL_UNSUBSCRIBE_URL), each account starting from stubs/data/channels.json;
		// CHANNEL_ICON_URL, a channel's icon, served by the logo endpoint
		ChannelEndpoints channels = new ChannelEndpoints(this);
		route("/apis/rss/channels", channels::channels);
		route("/apis/rss/subscribe", channels::subscribe);
		route("/apis/rss/unsubscribe", channels::unsubscribe);
		route("/apis/channel/icon", channels::icon);
	}

	/** A success reply: result 1 with msg, "" for none. */
	static String ok(Object msg) throws JSONException {
		return new JSONObject().put("result", 1).put("msg", msg == null ? "" : msg).toString();
	}

	/** A failure reply: result 0 with errorMsg. */
	static String error(String message) throws JSONException {
		return new JSONObject().put("result", 0).put("errorMsg", message).toString();
	}

	/** Points the app's URL settings at this server. */
	public void pointSettings() {
		com.gartetor.superlib.ApiUrls.resourceCatasUrl = base() + "/api/app/resouceCatas.jspx?productId=%d&areaId=%d&schoolId=%d&page=p_a_g_e";
		com.gartetor.superlib.ApiUrls.rssAddUrl = base() + "/apis/rss/userRSSAdd.jspx?cataid=%s&url=%s";
		com.gartetor.UrlConstants.IMAGE_URL_PREFIX = base() + "/apis/rss/logo?name=";
		com.gartetor.superlib.ApiUrls.school4OneUrl = base() + "/apis/unit/school4One.jspx?areaId=%s&schoolId=%s";
		com.gartetor.UrlConstants.LOGIN_URL = base() + "/apis/user/login.jspx";
		com.gartetor.UrlConstants.CHECK_UPDATE_URL = base() + "/apis/update/check?productid=%s";
		com.gartetor.superlib.ApiUrls.libraryNearUrl = base() + "/info/library_near.action";
		com.gartetor.superlib.ApiUrls.libraryNearQueryUrl = base() + "/info/library_near.action?longitude=%s&latitude=%s";
		com.chaoxing.util.AnalyticsConfig.reportUrl = base() + "/apis/analytics/report";
		com.gartetor.UrlConstants.CHANNEL_SYNC_URL = base() + "/apis/rss/channels?schoolid=%s&uid=%s";
		com.gartetor.UrlConstants.CHANNEL_SUBSCRIBE_URL = base() + "/apis/rss/subscribe";
		com.gartetor.UrlConstants.CHANNEL_UNSUBSCRIBE_URL = base() + "/apis/rss/unsubscribe";
		com.gartetor.UrlConstants.CHANNEL_ICON_URL = base() + "/apis/channel/icon?key=%s";
	}

	/** A file of stubs/data, as text. */
	public static String data(String name) throws IOException {
		InputStream in = StubServer.class.getClassLoader().getResourceAsStream("stubdata/" + name);
		if (in == null) {
			throw new IOException("no data file " + name);
		}
		return new String(readAll(in), StandardCharsets.UTF_8);
	}

	private void serve(HttpExchange exchange) throws IOException {
		Request request = new Request();
		request.method = exchange.getRequestMethod();
		request.path = exchange.getRequestURI().getPath();
		request.query = exchange.getRequestURI().getRawQuery();
		request.body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
		parse(request.query, request.params);
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
			parse(request.body, request.params);
		}
		requests.add(request);
		String answer;
		byte[] raw = null;
		try {
			Handler handler = routes.get(request.path);
			BytesHandler bytesHandler = byteRoutes.get(request.path);
			answer = handler == null ? null : handler.handle(request);
			raw = bytesHandler == null ? null : bytesHandler.handle(request);
		} catch (JSONException e) {
			throw new IOException(e);
		} catch (RuntimeException e) {
			answer = null;
		}
		byte[] bytes = raw != null ? raw : answer == null ? new byte[0] : answer.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
		exchange.sendResponseHeaders(answer == null && raw == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private static void parse(String text, Map<String, String> into) {
		if (text == null || text.isEmpty()) {
			return;
		}
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		try (InputStream stream = in) {
			return stream.readAllBytes();
		}
	}
}
