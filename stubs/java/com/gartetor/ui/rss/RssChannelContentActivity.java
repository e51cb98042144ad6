/*
 * Stand-in for the larger program's RSS channel content screen: a plain screen that shows the
 * channel it was given; its add button subscribes that channel through the app's RssCloudService
 * (as a row's subscribe button does), then answers isAdded, the position and the channel.
 */
package com.gartetor.ui.rss;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;

import com.gartetor.document.RssChannelInfo;
import com.gartetor.logic.RssCloudBinder;
import com.gartetor.logic.RssCloudService;
import com.gartetor.ui.PlainScreenActivity;

public class RssChannelContentActivity extends PlainScreenActivity implements ServiceConnection {

	private RssCloudBinder cloudService;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bindService(new Intent(this, RssCloudService.class), this, Context.BIND_AUTO_CREATE);
		addButton("添加", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				RssChannelInfo channel = getIntent().getParcelableExtra("channelInfo");
				if (cloudService != null && channel != null) {
					cloudService.subscribe(getIntent().getStringExtra("cataId"), channel.getId(), channel.getName(),
							channel.getType());
				}
				Intent data = new Intent();
				data.putExtra("isAdded", true);
				data.putExtra("position", getIntent().getIntExtra("position", -1));
				data.putExtra("channelInfo", channel);
				setResult(RESULT_OK, data);
				finish();
			}
		});
	}

	@Override
	protected void onDestroy() {
		unbindService(this);
		super.onDestroy();
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		cloudService = (RssCloudBinder) service;
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		cloudService = null;
	}
}
