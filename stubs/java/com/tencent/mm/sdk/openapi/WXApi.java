/*
 * Stand-in for the WeChat SDK's receiving side (the WeChat app and its SDK aren't here): WeChat opens
 * the app's entry screen with an intent, and this hands the shared app message's extInfo, which
 * arrives as the intent extra EXTRA_EXT_INFO, to the handler.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

public class WXApi {

	public static final String EXTRA_EXT_INFO = "wx_message_ext_info";

	public interface Handler {
		void onShowMessage(String extInfo);
	}

	/** False, and nothing handed on, for an intent that carries no message. */
	public boolean handleIntent(Intent intent, Handler handler) {
		String extInfo = intent == null ? null : intent.getStringExtra(EXTRA_EXT_INFO);
		if (extInfo == null) {
			return false;
		}
		// WeChat's SDK calls onReq with a request; here only extInfo arrives.
		handler.onShowMessage(extInfo);
		return true;
	}
}
