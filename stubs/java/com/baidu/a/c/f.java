/*
 * Stand-in for the Baidu map SDK's key check. It always refuses: it sends engine message 2010
 * with a refusal code (not one of the network codes 1 and 4, nor 0 or 2), which the engine's
 * handler reports as warning 300, and answers false. No key passes it.
 */
package com.baidu.a.c;

import com.baidu.platform.comjni.engine.b_2;

public class f {
	static final int KEY_REFUSED = 300;

	public boolean a(String key, String appName) {
		b_2.a(2010, 0, KEY_REFUSED);
		return false;
	}
}
