/*
 * An Android bound service that holds one RssCloudBinder, built on the application context in
 * onCreate.
 */
package com.gartetor.logic;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Keeps the subscribed channels in step with the cloud; screens bind it and talk to its RssCloudBinder. */
public class RssCloudService extends Service {

	public static final String SERVICE_ID = RssCloudService.class.getName();

	private RssCloudBinder binder;

	@Override
	public void onCreate() {
		super.onCreate();
		binder = new RssCloudBinder(getApplicationContext());
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Every bind gets the same binder, so all clients share its listeners and its syncing
		// flag.
		return binder;
	}
}
