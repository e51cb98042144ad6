/*
 * Dialog button handler that opens the bookshelf through HomeFragment.openBookShelf, whichever
 * button was pressed.
 */
package com.gartetor.library.ui;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {
	final HomeFragment owner;

	ConfirmClickListener(HomeFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.openBookShelf();
	}

}
