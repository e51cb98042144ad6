/*
 * Stand-in for the Baidu map SDK's screenshot callback: told whether capture.png was written.
 */
package com.baidu.platform.comapi.map;

public interface b_2 {
	void a(boolean success);
}
