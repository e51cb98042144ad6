/*
 * One-shot layout listener: on the first global layout it removes itself, then calls
 * HomeFragment.setupAdapter, so setup runs once, after the grid is laid out.
 */
package com.gartetor.library.ui;

import android.view.ViewTreeObserver;

class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final HomeFragment owner;

	LayoutListener(HomeFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onGlobalLayout() {
		owner.gridView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		owner.setupAdapter();
	}
	
}
