/*
 * Sends GET and form POST requests over HttpURLConnection and returns the body as a string. Every
 * public call funnels into request, which can attach and then store cookies in one process-wide
 * CookieManager, so all cookie calls share one session across threads and servers. Callers learn
 * of failure only through a null result; status, headers and exceptions are not passed on. Small
 * helpers for form parameters and school abbreviations live here too.
 */
package com.gartetor.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import com.app.io.StreamUtils;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * HTTP calls to the app's servers. The "cookie" calls send and keep the session cookies of the
 * signed-in user; the others send none. Each call returns the response body (UTF-8), or null when
 * the request fails or the status is not 2xx.
 */
public class HttpUtils {

	/**
	 * Shared by every cookie call for the life of the process; a default CookieManager accepts
	 * cookies only from the server that set them.
	 */
	private static final CookieManager cookies = new CookieManager();

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing ConnectivityManager is treated as no network.
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static String httpGet(String url) {
		return request(url, null, true);
	}

	public static String httpGetNoCookie(String url) {
		return request(url, null, false);
	}

	/**
	 * getContent and getResponseString are plain aliases of httpGet and so send cookies.
	 */
	public static String getContent(String url) {
		return httpGet(url);
	}

	public static String getResponseString(String url) {
		return httpGet(url);
	}

	public static String httpPost(String url, List<NameValuePair> params) {
		return httpPostCookie(url, params, true);
	}

	public static String httpPostCookie(String url, List<NameValuePair> params, boolean withCookie) {
		StringBuilder body = new StringBuilder();
		try {
			// An empty list still produces a POST with an empty body, since request checks the
			// body for null, not for emptiness.
			for (NameValuePair pair : params) {
				if (body.length() > 0) {
					body.append('&');
				}
				body.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
						.append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), "UTF-8"));
			}
		} catch (IOException e) {
			return null;
		}
		return request(url, body.toString(), withCookie);
	}

	/** "a=1&b=2" as name/value pairs; a part without '=' gets an empty value. */
	public static List<NameValuePair> parseParams(String params) {
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		if (StringUtil.isEmpty(params)) {
			return pairs;
		}
		// Parts are not URL-decoded, and only the first '=' splits: "k=a=b&&c" gives k="a=b" and
		// c="", the empty part being dropped by split.
		for (String part : StringUtil.split(params, "&")) {
			int eq = part.indexOf('=');
			pairs.add(eq < 0 ? new BasicNameValuePair(part, "")
					: new BasicNameValuePair(part.substring(0, eq), part.substring(eq + 1)));
		}
		return pairs;
	}

	/** The school abbreviation in an OPAC URL: its last path segment, or null when it has none. */
	public static String extractAbbreviation(String url) {
		try {
			String path = new URI(url.trim()).getPath();
			String[] segments = StringUtil.split(path, "/");
			return segments.length == 0 ? null : segments[segments.length - 1];
		} catch (Exception e) {
			return null;
		}
	}

	private static String request(String url, String postBody, boolean withCookie) {
		HttpURLConnection conn = null;
		try {
			// The same URI is the key for both cookie lookup and storage; a URL that java.net.URI
			// rejects, such as one with a raw space, ends in the catch and returns null.
			URI uri = new URI(url);
			// non-ASCII characters (a channel key such as 通知公告) go out as UTF-8 escapes
			conn = (HttpURLConnection) new URL(uri.toASCIIString()).openConnection();
			// Fifteen seconds to connect and twenty to read; a timeout surfaces as an exception
			// and so as null.
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(20000);
			if (withCookie) {
				// The stored cookies for this URI come back as request header lists; empty lists
				// are skipped so no blank header is sent.
				for (Map.Entry<String, List<String>> header : cookies.get(uri,
						Collections.<String, List<String>>emptyMap()).entrySet()) {
					if (!header.getValue().isEmpty()) {
						conn.setRequestProperty(header.getKey(), TextUtils.join("; ", header.getValue()));
					}
				}
			}
			// A non-null body, even an empty one, makes the request a form POST.
			if (postBody != null) {
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = conn.getOutputStream();
				out.write(postBody.getBytes("UTF-8"));
				out.close();
			}
			int status = conn.getResponseCode();
			if (withCookie) {
				// Cookies are stored before the status check, so Set-Cookie headers from a non-2xx
				// reply are kept as well.
				cookies.put(uri, conn.getHeaderFields());
			}
			if (status < 200 || status >= 300) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			StreamUtils.copyStream(in, bytes, null, 4096);
			StreamUtils.closeQuietly(in);
			// Decoded as UTF-8 whatever charset the server declares.
			return bytes.toString("UTF-8");
		} catch (Exception e) {
			return null;
		} finally {
			if (conn != null) {
				// Runs on every path, including the early null returns.
				conn.disconnect();
			}
		}
	}

}
