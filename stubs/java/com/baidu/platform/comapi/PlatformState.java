/*
 * Stand-in for the Baidu map SDK's platform flag: true once the engine (com.baidu.platform.comapi.a_2)
 * has been initialised with a context.
 */
package com.baidu.platform.comapi;

public class PlatformState {
	public static boolean initialized = false;
}
