/*
 * Background update check. It clears the global update fields, fetches and parses update info for
 * the product id, then sends message 0 so that UiHandler shows the update dialog on the handler's
 * thread.
 */
package com.gartetor.library.ui;

import com.chaoxing.document.Global;
import com.chaoxing.util.AppConfig;
import com.gartetor.UrlConstants;
import com.gartetor.util.NetParser;

class UpdateCheckThread extends Thread {
	final HomeFragment owner;

	UpdateCheckThread(HomeFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		Global.updateInfo = "";
		Global.verName = "";
		String url = String.format(UrlConstants.CHECK_UPDATE_URL, AppConfig.PRODUCT_ID);
		NetParser.parseUpdateInfo(url);
		owner.uiHandler.obtainMessage(0).sendToTarget();
	}
	
}
