/*
 * Validates the RSS address typed into AddRssActivity's search box before asking the activity to
 * fetch that channel.
 */
package com.gartetor.library.ui;

import android.view.View;
import android.widget.Toast;

import com.gartetor.superlib.R;

class AddRssClickListener implements View.OnClickListener {
	final AddRssActivity activity;

	AddRssClickListener(AddRssActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String channelUrl = activity.searchEdit.getText().toString();
		// Whitespace-only input is rejected, but the untrimmed text is what gets fetched.
		if (channelUrl.trim().equals("")) {
			// Blank input stops here with a short toast; no fetch starts.
			Toast.makeText(activity, R.string.toast_add_rss_empty,
					Toast.LENGTH_SHORT).show();
			return;
		}
		activity.fetchChannel(channelUrl);
	}
}
