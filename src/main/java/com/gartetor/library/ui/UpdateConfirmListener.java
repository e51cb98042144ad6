package com.gartetor.library.ui;

import android.content.DialogInterface;

import com.chaoxing.document.Global;
import com.gartetor.data.AppPrefs;
import com.gartetor.update.UpdateUtil;

class UpdateConfirmListener implements DialogInterface.OnClickListener {
	final HomeFragment owner;

	UpdateConfirmListener(HomeFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Global.verName is read at click time, not when the dialog was built. The neutral button
		// ("ignore this version") stores it, so the next check stays quiet; the others update.
		if (which == DialogInterface.BUTTON_NEUTRAL) {
			AppPrefs.setIgnoredVersion(owner.activity, Global.verName);
		} else {
			UpdateUtil.startUpdate(owner.activity, Global.verName);
		}
		dialog.dismiss();
	}
	
}
