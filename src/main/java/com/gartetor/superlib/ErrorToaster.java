/*
 * Implements the b_2 callbacks by showing long Toasts on the application context: a() shows a
 * network-error or search-condition message for statuses 2 and 3, and b() asks for a correct
 * authorization key on status 300, while other codes show nothing.
 */
package com.gartetor.superlib;

import android.widget.Toast;

import com.baidu.a.b_2;

public class ErrorToaster implements b_2 {
	@Override
	public void a(int authStatus) {

		if (authStatus == 2) {
			Toast.makeText(WuHanGarteTorRoboApplication.context,
					"您的网络出错啦！", Toast.LENGTH_LONG).show();
		} else if (authStatus == 3) {
			Toast.makeText(WuHanGarteTorRoboApplication.context,
					"输入正确的检索条件！", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void b(int warningStatus) {
		if (warningStatus == 300) {
			Toast.makeText(
					WuHanGarteTorRoboApplication.context,
					"请在 WuHanGarteTorRoboApplication.java文件输入正确的授权Key！",
					Toast.LENGTH_LONG).show();
		}
	}

}
