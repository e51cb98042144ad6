/*
 * Stand-in for the larger program's RSS channel content screen: a plain screen that shows the
 * channel it was given; its add button answers isAdded, the position and the channel it was given.
 */
package com.gartetor.ui.rss;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import com.gartetor.ui.PlainScreenActivity;

public class RssChannelContentActivity extends PlainScreenActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addButton("添加", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent data = new Intent();
				data.putExtra("isAdded", true);
				data.putExtra("position", getIntent().getIntExtra("position", -1));
				Parcelable channel = getIntent().getParcelableExtra("channelInfo");
				data.putExtra("channelInfo", channel);
				setResult(RESULT_OK, data);
				finish();
			}
		});
	}
}
