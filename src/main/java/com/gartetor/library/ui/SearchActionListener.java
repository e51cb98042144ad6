/*
 * Runs the fragment's ISBN search when the keyboard's search, done or next action fires, or when
 * an Enter key is released.
 */
package com.gartetor.library.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchActionListener implements TextView.OnEditorActionListener {
	final HomeFragment owner;

	SearchActionListener(HomeFragment owner) {
		this.owner = owner;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH
				|| actionId == EditorInfo.IME_ACTION_DONE
				|| actionId == EditorInfo.IME_ACTION_NEXT
				|| (event != null && event.getAction() == KeyEvent.ACTION_UP 
						&& event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
			owner.searchIsbn();
		}
		// Returns true for every action, so the editor never performs its default handling, such
		// as moving focus on next.
		return true;
	}

}
