/*
 * Stand-in for the Baidu map SDK's usage statistics: params collected for the next event, and
 * record() writes the event with them to the log (nothing is sent anywhere).
 */
package com.baidu.platform.comapi.stats;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class Statistics {
	private static final Statistics INSTANCE = new Statistics();
	private final Map<String, String> params = new LinkedHashMap<String, String>();

	public static Statistics getInstance() {
		return INSTANCE;
	}

	public synchronized void addParam(String key, String value) {
		params.put(key, value);
	}

	public synchronized void record(String event) {
		Log.i("Statistics", event + " " + params);
		params.clear();
	}
}
