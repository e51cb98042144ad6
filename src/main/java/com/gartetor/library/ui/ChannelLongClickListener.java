/*
 * Long-press handler attached to every tile; it notifies the adapter's item action listener if one
 * is set.
 */
package com.gartetor.library.ui;

import android.view.View;

class ChannelLongClickListener implements View.OnLongClickListener {
	final ChannelAdapter adapter;

	ChannelLongClickListener(ChannelAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public boolean onLongClick(View v) {
		if (adapter.itemActionListener != null) {
			adapter.itemActionListener.onBlankLongClick();
		}
		// Returns true even when no listener is set, which consumes the press so that no ordinary
		// click follows.
		return true;
	}
}
