/*
 * Stand-in for the app's own backend (api.portal.example, directory.example, mobile.portal.example
 * and the URLs in UrlConstants), which can't be had here. One small HTTP server on 127.0.0.1 that
 * answers each endpoint the code calls from the request's parameters and the data files in
 * stubs/data. pointSettings() points the app's URL settings at it.
 */
package com.gartetor.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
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
		public Map<String, List<String>> headers;

		public String param(String name) {
			return params.get(name);
		}
	}

	/** Answers one path; returns the body (UTF-8), or null for 404. */
	public interface Handler {
		String handle(Request request) throws IOException;
	}

	private final HttpServer server;
	private final Map<String, Handler> routes = new LinkedHashMap<String, Handler>();
	/** Every request received, oldest first. */
	public final List<Request> requests = Collections.synchronizedList(new ArrayList<Request>());

	private StubServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		routes();
		server.createContext("/", this::serve);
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

	/** Adds or replaces the handler of one path. */
	public void route(String path, Handler handler) {
		routes.put(path, handler);
	}

	/** The endpoints the app calls, each area's under its own comment. */
	private void routes() {
	}

	/** Points the app's URL settings at this server. */
	public void pointSettings() {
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
		request.headers = exchange.getRequestHeaders();
		request.body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
		parse(request.query, request.params);
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
			parse(request.body, request.params);
		}
		requests.add(request);
		String answer;
		try {
			Handler handler = routes.get(request.path);
			answer = handler == null ? null : handler.handle(request);
		} catch (RuntimeException e) {
			answer = null;
		}
		byte[] bytes = answer == null ? new byte[0] : answer.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
		exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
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
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		in.close();
		return out.toByteArray();
	}
}
