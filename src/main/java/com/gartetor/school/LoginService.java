/*
 * A bound service that owns one SchoolServiceBinder, built on the application context, and hands
 * it to every client, so all screens share one listener list.
 */
package com.gartetor.school;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Keeps the current school's sign-in; screens bind it and talk to its SchoolServiceBinder. */
public class LoginService extends Service {

	public static final String SERVICE_ID = LoginService.class.getName();

	private SchoolServiceBinder binder;

	@Override
	public void onCreate() {
		super.onCreate();
		binder = new SchoolServiceBinder(getApplicationContext());
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}
}
