/*
 * Message dispatcher for HomeFragment: code 0 shows the update dialog and code 2 starts a version
 * check; other codes are ignored.
 */
package com.gartetor.library.ui;

import android.os.Handler;
import android.os.Message;

class UiHandler extends Handler {
	final HomeFragment owner;

	UiHandler(HomeFragment owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 0:
				owner.showUpdateDialog();
				break;
			case 2:
				owner.startVersionCheck();
				break;
			default:
				break;
		}
	}
	
}
