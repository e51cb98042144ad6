/*
 * Dialog button handler that only closes the dialog, whichever button was pressed.
 */
package com.gartetor.library.ui;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
	final HomeFragment owner;

	DismissClickListener(HomeFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
	
}
