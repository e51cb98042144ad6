/*
 * Has the WeChat SDK read the launching intent with this activity as its handler, then finishes at
 * once; a shown message starts WxDataGetActivity with its extInfo.
 */
package com.gartetor.weixin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.gartetor.superlibshekeyuanyjsytu.wxapi.WxDataGetActivity;
import com.tencent.mm.sdk.openapi.WXApi;

/**
 * The screen WeChat opens with a shared message: hands the message's extInfo to WxDataGetActivity
 * and closes.
 */
public class BaseWXEntryActivity extends Activity implements WXApi.Handler {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new WXApi().handleIntent(getIntent(), this);
		finish();
	}

	@Override
	public void onShowMessage(String extInfo) {
		Intent intent = new Intent(this, WxDataGetActivity.class);
		// WxDataGetActivity must read the extra under this same key.
		intent.putExtra("extInfo", extInfo);
		startActivity(intent);
	}
}
