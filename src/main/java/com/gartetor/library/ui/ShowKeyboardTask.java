/*
 * Timer task that asks the input method manager to show the soft keyboard for the fragment's ISBN
 * input.
 */
package com.gartetor.library.ui;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class ShowKeyboardTask extends TimerTask {
	final HomeFragment owner;

	ShowKeyboardTask(HomeFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Runs on the timer's thread, and getActivity returns null once the fragment is detached.
		InputMethodManager manager = (InputMethodManager) owner.getActivity().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		manager.showSoftInput(owner.isbnInput, 0);
	}
	
}
