package com.gartetor.library.ui;

import android.content.DialogInterface;

import com.chaoxing.document.Global;
import com.gartetor.update.UpdateUtil;

class UpdateConfirmListener implements DialogInterface.OnClickListener {
	final HomeFragment owner;

	UpdateConfirmListener(HomeFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Global.verName is read at click time, not when the dialog was built.
		UpdateUtil.startUpdate(owner.activity, Global.verName);
		dialog.dismiss();
	}
	
}
