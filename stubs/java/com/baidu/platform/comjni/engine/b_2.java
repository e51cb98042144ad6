/*
 * Stand-in for the Baidu map SDK's engine message registry: one handler per message id; the
 * stand-in engine parts send their messages (such as 2010 from the key check) through it.
 */
package com.baidu.platform.comjni.engine;

import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

public class b_2 {
	private static final Map<Integer, Handler> handlers = new HashMap<Integer, Handler>();

	/** Registers the handler of one message id, replacing an earlier one. */
	public static synchronized void a(int what, Handler handler) {
		handlers.put(what, handler);
	}

	/** Sends message what with arg1 and arg2 to its handler, if one is registered. */
	public static synchronized void a(int what, int arg1, int arg2) {
		Handler handler = handlers.get(what);
		if (handler != null) {
			handler.obtainMessage(what, arg1, arg2).sendToTarget();
		}
	}
}
